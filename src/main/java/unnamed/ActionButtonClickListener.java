/*
 * Click handler for a link button built by BuildActionButtonsRunnable: it passes the button's
 * action and the form's entry list to ActionView.performAction, using the owner's ActionView and
 * the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements android.view.View.OnClickListener
{
	private BuildActionButtonsRunnable owner;
	private ActionItem action;
	private ArrayList list;
	ActionButtonClickListener(BuildActionButtonsRunnable owner, ActionItem action, ArrayList list) {
		this.owner = owner;
		this.action = action;
		this.list = list;
	}
	
    // Called on a user click.
    @Override
    public final void onClick(View v) {
		ActionView.performAction(owner.view, v.getContext(), action, list);
	}
}
