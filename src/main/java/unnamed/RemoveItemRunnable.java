/*
 * Removes one item from a list adapter's data and refreshes the list. Once no items remain, it
 * swaps the content for the empty view and its message. The adapter and the item are reached
 * through the holder's task and listener chain.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.CListView;

final class RemoveItemRunnable
        implements Runnable
{
	private ItemHolder holder;

	RemoveItemRunnable(ItemHolder itemHolder)
	{
			holder = itemHolder;
	}

	@Override
	public final void run()
	{
			// Removal is by object, not by index, so the item itself must be in the adapter's
			// list.
			holder.task.listener.adapter.items.remove(holder.task.listener.item);
			if(holder.task.listener.adapter.items.size() == 0)
			{
					// At zero items the content view is hidden and the empty view is shown with
					// the empty-list text.
					CListView.getContentView(holder.task.listener.adapter.listView).setVisibility(View.GONE);
					CListView.getEmptyView(holder.task.listener.adapter.listView).setVisibility(View.VISIBLE);
					((TextView)holder.task.listener.adapter.listView.findViewById(R.id.fav_empty_text)).setText(holder.task.listener.adapter.context.getResources().getString(R.string.fav_list_empty));
			} else
			{
					// Otherwise the list's adapter is notified, so the remaining rows are drawn
					// again.
					CListView.getAdapter(holder.task.listener.adapter.listView).notifyDataSetChanged();
			}
	}
}
