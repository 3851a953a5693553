/*
 * Refresh callback that sets the ActionView's page title from the captured ActionGroup, leaving
 * the title untouched when the group's title is null.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ActionView;

public final class ActionViewCallback implements RefreshCallback {
	private ActionView view;
	private ActionGroup result;
	public ActionViewCallback(ActionView view,ActionGroup result ) {
		this.view = view;
		this.result = result;
		
	}

	@Override
	public final void refresh() {
		if (result.title != null) {
			ActionView.getActivity(view).setPageTitle(result.title, null);
		}
	}

}
