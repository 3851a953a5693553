/*
 * Fetches order page data and opens a page with it. The constructor shows a loading dialog at
 * once, and doInBackground requests /weshop/order/ plus page with the item's parameters.
 * onPostExecute dismisses the dialog, then either shows a fetch-failed message or starts
 * BaseActivity with the item and the whole JSON as the OrderData string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONObject;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;

/**
 * 载入订单页的数据 (立即购买, 购物车的结算), 再以它打开功能项的页面 ("OrderData"); 失败时提示
 */
public final class OrderPageTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private String page;
	private int requestCode;
	private LoadingDialog loadingDialog;

	/**
	 * @param page
	 *            服务器上的页面, 如"WsOrderConfirm"; 请求参数为功能项的参数
	 * @param requestCode
	 *            大于0时打开页面并等待结果
	 */
	public OrderPageTask(Context context, ActionItem item, String page, int requestCode)
	{
		this.context = context;
		this.item = item;
		this.page = page;
		this.requestCode = requestCode;
		// The dialog is shown from the constructor, so the task has to be created on the UI
		// thread; only onPostExecute dismisses it.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		try {
			return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/" + page + "." + UrlConfig.pageExtension + "?"
					+ item.actionParam + UrlConfig.getCommonParams(context), 0, false, false);
		} catch (Exception e) {
			e.printStackTrace();
			// null stands for both network and JSON failures.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		loadingDialog.dismiss();
		JSONObject json = (JSONObject) result;
		ActionResult status = json == null ? null : new ActionResult(json.optJSONObject("StatusInfo"));
		// A null response and a non-success status share one message path; status is null only in
		// the first case, which falls back to the generic fetch-failed text.
		if (status == null || !status.success)
			ActionRouter.showMessage((Activity) context, status == null ? context.getString(R.string.text_common_fetch_failed) : status.message, status);
		else {
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("OrderData", json.toString());
			// A requestCode of 0 or below starts the page without expecting a result.
			if (requestCode > 0)
				((Activity) context).startActivityForResult(intent, requestCode);
			else
				context.startActivity(intent);
		}
	}
}
