/*
 * Handles a tap on a row of an action dialog. Rows below the result's item count open that item
 * through ActionRouter. The row just after them shows the progress dialog and reruns the view's
 * action task while the result is not loaded. The last row finishes the host activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionView actionView;
	/**
	 * Only the length of this array is read, to find the last row.
	 */
	private CharSequence[] rows;
	private ActionResult result;
	
	public ActionDialogClickListener(ActionView view, ActionResult result, CharSequence[] rows)
	{
		this.actionView = view;
		this.result = result;
		this.rows = rows;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int index)
	{
		// With 3 actions and 5 items: rows 0-2 route, row 3 reloads when not loaded, row 4
		// finishes.
		if(index < this.result.items.size())
			ActionRouter.openAction(ActionView.getActivity(this.actionView), this.result.items.get(index), null);
		else if((index == this.result.items.size()) && (this.result.loaded == false))
		{
			ActionView.getProgressDialog(this.actionView).show();
			new Thread(ActionView.getActionTask(this.actionView)).start();
		}
		else if(index == (this.rows.length - 1))
			ActionView.getActivity(this.actionView).finish();
	}
}
