/*
 * On a click, sends the group's first item as an action through the ActionView, using the zone id
 * of the view's current action item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ActionView;

public final class ActionGroupClickListener implements View.OnClickListener
{
	private ActionView actionView;
	private ActionGroup group;
	
	public ActionGroupClickListener(ActionView view, ActionGroup group)
	{
		this.actionView = view;
		this.group = group;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActionView.sendAction(this.actionView, ActionView.getActivity(this.actionView), this.group.items.get(0), ActionView.getActionItem(this.actionView).zoneId);
	}
}
