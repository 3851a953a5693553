/*
 * Routes a click on an adapter item to ActionRouter. Type 260 opens through openActionWithState
 * with the adapter's activity, and nothing happens when the network check fails. Type 250 and
 * every other type open through openAction with the adapter's context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.main;

final class ActionClickListener implements android.view.View.OnClickListener {
	private ItemAdapter parent;
	private ActionItem action;
	ActionClickListener(ItemAdapter parent, ActionItem action) {
		this.parent = parent;
		this.action = action;
		
	}
	@Override
	public final void onClick(View view) {
		// Type 250 gets no special handling of its own: it ends in the same openAction call as the
		// else branch.
		if (action.actionType == 250 || action.actionType == 260) {
			if (action.actionType == 260) {
				// Type 260 opens only when DisplayUtil.isNetworkAvailable passes; its state is "1" or "0"
				// from the config's enabled flag.
				if (DisplayUtil.isNetworkAvailable(parent.context)) {
					if (main.getSettings(parent.activity).enabled) {
						ActionRouter.openActionWithState(parent.activity, action, "1", null,
								null);
					} else {
						ActionRouter.openActionWithState(parent.activity, action, "0", null,
								null);
					}
				}
			} else {
				ActionRouter.openAction(parent.context, action, null);
			}
		} else {
		ActionRouter.openAction(parent.context, action, null);
		}
	}
}
