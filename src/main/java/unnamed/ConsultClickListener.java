/*
 * Starts a consult action (type 250) from the detail page by running a ConsultTask with the page's
 * activity; any exception thrown while building or starting the task is only printed to the stack
 * trace.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ConsultClickListener implements View.OnClickListener {

    private WeShopDetailPageView detailView;

	public final void onClick(View view) {
        try {
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 250;
            ConsultTask task = new ConsultTask(
            		WeShopDetailPageView.getActivity(detailView), actionItem, 0, null, null, null);
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	public ConsultClickListener(WeShopDetailPageView view) {
		super();
		detailView = view;
	}
}
