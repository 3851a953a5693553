/*
 * Starts a message action (type 240) addressed to the user id given at construction, by running a
 * MessageTask with the finish view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopFinishView;

public final class MessageToUserClickListener implements View.OnClickListener {

    private WeShopFinishView finishView;
    private long uid;

	public final void onClick(View view) {
		ActionItem action = new ActionItem();
        action.actionType = 240;
        // The parameter begins with an ampersand; e.g. uid 42 gives &toUID=42.
        action.actionParam = (new StringBuilder()).append("&toUID=").append(uid).toString();
        MessageTask task = 
        		new MessageTask(WeShopFinishView.getActivity(finishView), action, 0, null, null, null);
        task.execute();
	}

	public MessageToUserClickListener(WeShopFinishView finishView, long uid) {
		super();
		this.finishView = finishView;
		this.uid = uid;
	}
}
