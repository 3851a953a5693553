/*
 * Loads one shop location's detail in the background, then shows it. The constructor opens a
 * loading dialog at once. doInBackground fetches the detail by location id when the network is up.
 * onPostExecute then runs on the UI thread and, depending on mode, reports an error, embeds a
 * WeShopAroundDetailView into the given layout, or starts BaseActivity with the detail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask {
    private ActionItem actionItem;
    private Context context;
    private Intent intent;
    /**
     * A negative mode embeds the detail into layout; 0 starts the activity; 1 starts it for a
     * result with request code 60234.
     */
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;
    private ShopDetailResult result;
	private int locId;

    @Override
    protected final Object doInBackground(Object[] params) {
        // The result is also kept in the result field, and it stays null when the network is down
        // or the request throws.
        return this.fetchShopDetail();
    }

	@Override
	protected final void onPostExecute(Object value) {
		ShopDetailResult shopDetailResult = (ShopDetailResult) value;
		// A null result or a missing shopDetail covers no network, which is said here on the UI
		// thread, a thrown exception and an empty response.
		if (shopDetailResult == null || shopDetailResult.shopDetail == null) {
			// Connectivity is checked again here: tip_getlocationInfo_error is shown when the
			// network is available, and tip_network_error when it is not.
			ActionRouter.showMessage((Activity) this.context, this.context.getString(DisplayUtil.isNetworkAvailable(this.context)
					? R.string.tip_getlocationInfo_error : R.string.tip_network_error), null);
		}
		else if (this.mode < 0) {
			// Embed mode needs layout and layoutParams to be non-null; the other modes use
			// neither.
			WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
			detailView.setLayoutParams(this.layoutParams);
			detailView.setData((BaseActivity) this.context, shopDetailResult.shopDetail);
			this.layout.addView(detailView);
		}
		else {
			ApiClient.logDebug("AppDebug", "ActionHandle  shopDetail...." + this.actionItem.actionType);
			ApiClient.logDebug("AppDebug", "ActionHandle  shopDetail...." + shopDetailResult);
			this.intent = new Intent(this.context, BaseActivity.class);
			// The detail and the action's fields travel as extras. context must be an Activity for
			// mode 1 and for the cast in the error message.
			this.intent.putExtra("AroundShopDetail", shopDetailResult.shopDetail);
			this.intent.putExtra("ActionItem", this.actionItem);
			this.intent.putExtra("ZID", this.actionItem.zoneId);
			this.intent.putExtra("ActionID", this.actionItem.actionId);
			this.intent.putExtra("SourceID", this.actionItem.sourceId);
			this.intent.putExtra("ActionParam", this.actionItem.actionParam);
			this.intent.putExtra("InnerItem", this.innerItem);
			// With keepInHistory false, the opened screen is not kept in history.
			if (!this.actionItem.keepInHistory) {
				this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			if (this.mode == 0) {
				this.context.startActivity(this.intent);
			}
			else if (this.mode == 1) {
				((Activity) this.context).startActivityForResult(this.intent, 60234);
			}
		}
		// Dismissed on every outcome; after an exception, fetchShopDetail has already dismissed it
		// once.
		this.progressDialog.dismiss();
		super.onPostExecute(shopDetailResult);
	}

    public ShopDetailTask(Context context, ActionItem actionItem, int mode, int locId, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
	    this.locId = locId;
        // The loading dialog shows as soon as the task is built, before execute is called.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private ShopDetailResult fetchShopDetail() {
        try {
            // With no network no request is made, and the method returns null.
            if (DisplayUtil.isNetworkAvailable(this.context)) {
                String url = UrlConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocdetails." + UrlConfig.pageExtension + "?locId=" + locId + UrlConfig.getCommonParams(context);
	            this.result = new ShopDetailResult(HttpClient.request(context, url, 0, true, false));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        return this.result;
    }

}
