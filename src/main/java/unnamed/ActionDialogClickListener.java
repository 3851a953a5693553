package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * Maps dialog rows to actions; the rows after the action rows are reload and close.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionView actionView;
	private CharSequence[] items;
	private ActionResult data;
	
	public ActionDialogClickListener(ActionView view, ActionResult result, CharSequence[] rows)
	{
		this.actionView = view;
		this.data = result;
		this.items = rows;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int index)
	{
		// With 3 actions and 5 items: rows 0-2 route, row 3 reloads when not loaded, row 4
		// finishes.
		if(index < this.data.items.size())
			ActionRouter.openAction(ActionView.getActivity(this.actionView), this.data.items.get(index), null);
		else if((index == this.data.items.size()) && (this.data.loaded == false))
		{
			ActionView.getProgressDialog(this.actionView).show();
			new Thread(ActionView.getActionTask(this.actionView)).start();
		}
		else if(index == (this.items.length - 1))
			ActionView.getActivity(this.actionView).finish();
	}
}
