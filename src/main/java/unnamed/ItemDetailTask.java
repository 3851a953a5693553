/*
 * Loads item details in an AsyncTask and then shows them. The constructor opens a loading dialog,
 * and doInBackground fetches and parses the item into itemInfo. onPostExecute then either starts a
 * BaseActivity that carries the item and action extras, or embeds a WeShopDetailPageView into the
 * given container. The dialog is dismissed at the end of onPostExecute on every branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask {
	private ActionItem actionItem;
	private Context context;
	private LoadingDialog progressDialog;
	/**
	 * A startMode of 0 starts the activity, 1 starts it for request code 60234, and any negative
	 * value embeds the detail view into container instead. Other positive values build the intent
	 * but start nothing.
	 */
	private int startMode;
	private LayoutRelative container;
	private Intent intent;
	private ItemDetailData itemInfo;
	private RelativeLayout.LayoutParams layoutParams;
	private InnerItem innerItem;

	protected final Object doInBackground(Object[] params) {
		return this.loadItemDetails();
	}

	protected final void onPostExecute(Object result) {
		// itemInfo stays null when the request or the parsing threw, so null here means a load
		// failure rather than an error reported by the server.
		if (this.itemInfo == null) {
			ActionRouter.showMessage((Activity) this.context, this.context.getString(R.string.text_load_failed), null);
		} else if (this.itemInfo.status.success) {
			if (this.startMode >= 0) {
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("WeShopItemInfo", this.itemInfo);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zoneId);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				if (!this.actionItem.keepInHistory) {
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				if (this.startMode == 0) {
					this.context.startActivity(this.intent);
				} else if (this.startMode == 1) {
					((Activity) this.context).startActivityForResult(this.intent, 60234);
				}
			} else {
				WeShopDetailPageView detailView = new WeShopDetailPageView(this.context);
				detailView.setLayoutParams(this.layoutParams);
				detailView.setData((BaseActivity) this.context, this.actionItem, this.itemInfo);
				this.container.addView(detailView);
			}
		} else {
			ActionRouter.showMessage((Activity) this.context, this.itemInfo.status.message, this.itemInfo.status);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public ItemDetailTask(Context context, ActionItem actionItem, int startMode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.startMode = startMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is shown in the constructor, so it is visible from task creation until
		// onPostExecute.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	private ItemDetailData loadItemDetails() {
		try {
			// actionParam is inserted as the whole query string before the common params, so it
			// must already be in key=value form.
			String url = UrlConfig.getServerUrl(this.context, "") + "/weshop/item/WsItemDetails." + UrlConfig.pageExtension + "?" + this.actionItem.actionParam + UrlConfig.getCommonParams(this.context);
			this.itemInfo = new ItemDetailData(HttpClient.request(this.context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.itemInfo;
	}
}
