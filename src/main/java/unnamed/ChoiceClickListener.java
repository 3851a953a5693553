/*
 * Handles a choice in a list dialog built over an ActionResult. A choice inside the result's item
 * list opens that action through ActionRouter. The choice just past the last item starts the
 * detail view's load runnable on a new thread, but only while the result is not yet loaded.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

public final class ChoiceClickListener
        implements android.content.DialogInterface.OnClickListener
{
    private CommodityDetailPageView view;
	/**
	 * info supplies both the action list that which indexes and the loaded flag that decides
	 * whether the extra choice reloads.
	 */
	private ActionResult info;
	private Context context;
	private CharSequence[] items;

	public ChoiceClickListener(CommodityDetailPageView detailView, ActionResult actionResult, Context hostContext, CharSequence[] choices)
	{
			view = detailView;
			info = actionResult;
			context = hostContext;
			items = choices;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
			// Example with 3 actions: indexes 0 to 2 route an action, 3 retries unless
			// the result is loaded, and 4 or higher does nothing.
			if(which < info.items.size())
			{
					// which indexes info.items directly, so the dialog's choices must list the
					// items first and in the same order.
					ActionRouter.openAction(context, info.items.get(which), null);
			} else
			if(which == info.items.size() && !info.loaded)
			{
					(new Thread(CommodityDetailPageView.getLoadRunnable(view))).start();
			} else
			{
					CharSequence[] list = items;
			}
	}
}
