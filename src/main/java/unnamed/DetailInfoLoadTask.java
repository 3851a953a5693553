/*
 * Refetches item details in the background. On the UI thread, a successful result goes back to the
 * detail page together with the page's current action item. Any exception during the request or
 * parse is logged and becomes null, which leaves the page unchanged.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * 回到商品页时重新载入详情 (库存, 收藏, 评论可能已变), 载入后交给页面重新显示; 失败时保留原来的显示
 */
public final class DetailInfoLoadTask extends AsyncTask<Object, Void, ItemDetailData>
{
	private BaseActivity activity;
	private WeShopDetailPageView listener;
	private String param;

	/**
	 * The third argument is ignored.
	 */
	public DetailInfoLoadTask(BaseActivity activity, WeShopDetailPageView listener, Object unused, String param)
	{
		this.activity = activity;
		this.listener = listener;
		this.param = param;
	}

	protected final ItemDetailData doInBackground(Object... params)
	{
		try {
			// The URL is the server base, the fixed details path, the page extension, then param
			// right after "?", followed directly by the common params with nothing added between
			// them.
			return new ItemDetailData(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/item/WsItemDetails."
					+ UrlConfig.pageExtension + "?" + param + UrlConfig.getCommonParams(activity), 0, true, false));
		} catch (Exception e) {
			ApiClient.logDebug("DetailInfoLoadTask", String.valueOf(e));
			return null;
		}
	}

	protected final void onPostExecute(ItemDetailData result)
	{
		if (result != null && result.status.success)
			listener.setData(activity, WeShopDetailPageView.getActionItem(listener), result);
	}
}
