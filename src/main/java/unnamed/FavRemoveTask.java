/*
 * Runs on a background thread and asks the server to cancel the favourite for the listener's item.
 * It then posts to the list's handler either a RemoveItemRunnable on success, or a message holding
 * the server's text or the generic fetch-failure string.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListView;

/**
 * 取消收藏 (后台线程): 成功后从列表中去掉该行, 否则提示
 */
final class FavRemoveTask implements Runnable
{
	final FavRemoveClickListener listener;
	/**
	 * The holder gets a back reference to this task in the constructor, and it is what gets passed
	 * to RemoveItemRunnable on success.
	 */
	private ItemHolder holder = new ItemHolder(null);

	FavRemoveTask(FavRemoveClickListener listener)
	{
		this.listener = listener;
		holder.task = this;
	}

	@Override
	public void run()
	{
		final BaseActivity activity = CListView.getActivity(listener.adapter.listView);
		String message;
		try {
			FavResponse response = ApiClient.cancelFavorite(activity, listener.item.itemId, 0);
			if (response.status.success) {
				CListView.getHandler(listener.adapter.listView).post(new RemoveItemRunnable(holder));
				return;
			}
			message = response.status.message;
		} catch (Exception e) {
			e.printStackTrace();
			message = activity.getString(R.string.text_common_fetch_failed);
		}
		final String text = message;
		CListView.getHandler(listener.adapter.listView).post(new Runnable() {
			public void run() {
				ActionRouter.showMessage(activity, text, null);
			}
		});
	}
}
