/*
 * Confirms receipt of an order off the UI thread. doInBackground requests WsOrderFinish with the
 * item's parameters and keeps only StatusInfo; onPostExecute shows the server message, or a
 * load-failed text when there is no result, and reloads the activity after success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;

/**
 * 确认收货 (种类23, "&OID="): 请求/weshop/order/WsOrderFinish, 提示服务器的信息; 成功后打开它的页面重新载入
 */
public final class OrderFinishTask extends AsyncTask<Object, Integer, ActionResult>
{
	private Context context;
	private ActionItem item;

	public OrderFinishTask(Context context, ActionItem item)
	{
		this.context = context;
		this.item = item;
	}

	protected final ActionResult doInBackground(Object... params)
	{
		try {
			return new ActionResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderFinish."
					+ UrlConfig.pageExtension + "?" + item.actionParam + UrlConfig.getCommonParams(context), 0, false, false).getJSONObject("StatusInfo"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or JSON, yields null, which onPostExecute treats as a
			// load failure.
			return null;
		}
	}

	protected final void onPostExecute(ActionResult result)
	{
		ActionRouter.showMessage((Activity) context, result == null ? context.getString(R.string.text_load_failed) : result.message, result);
		// Reloading casts context to BaseActivity, so the task needs one.
		if (result != null && result.success)
			((BaseActivity) context).reload();
	}
}
