package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * Dialog entries map to action items by index, with one extra retry entry after them.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {

	private Context context;
	private CharSequence[] labels;
	private ContentShowView contentView;
    private ActionResult actionInfo;
    
    public ActionDialogListener(ContentShowView contentShowView,ActionResult result, Context context, final CharSequence[] labels) {
    	this.contentView=contentShowView;
    	this.actionInfo=result;
    	this.context=context;
    	this.labels=labels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
    {
        // With three action items, indexes 0 to 2 open items and index 3 retries unless the result is
        // loaded.
        if (which < this.actionInfo.items.size())
        {
        	ActionRouter.openAction(this.context, this.actionInfo.items.get(which), null);
        }
        // the entry after the action items retries loading
        else if (which == this.actionInfo.items.size() && !this.actionInfo.loaded)
        {
            (new Thread(this.contentView.loadContent)).start();
        }
        else
        {
            final CharSequence[] labels=this.labels;
        }
    }
}
