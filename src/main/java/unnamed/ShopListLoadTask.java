/*
 * Loads a page of nearby shops in the background, then on the UI thread either opens a
 * BaseActivity with the results or adds a WeShopAroundView showing them to a given container. The
 * loading dialog is shown as soon as the task is built and dismissed when the result is handled.
 * The mode chosen at construction decides where the results go.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 最近店铺加载
 *
 */
public final class ShopListLoadTask extends AsyncTask {
    private Context context;
    private LoadingDialog progressDialog;
    private ArrayList districtList = new ArrayList();
    private LayoutRelative container;
    private RelativeLayout.LayoutParams params;
    private ActionItem actionItem;
    private int mode;
    private int page;
    private Intent intent;
    private ShopListResult result;

    public ShopListLoadTask(Context context, ActionItem actionItem, int mode, ArrayList districts, int page, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        this.container = layoutRelative;
        this.params = layoutParams;
        this.districtList = districts;
        this.page = page;
        // The dialog is shown here, when the task is created, and closed in onPostExecute.
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }

    /**
     * Returns the stored result, which stays null when the network is down or the request throws.
     * A district list with entries queries its first city's id and an empty one uses id 0, both
     * with page size 10.
     */
    private ShopListResult queryShops() {
        try {
            if (!DisplayUtil.isNetworkAvailable(this.context)) {
                ActionRouter.showMessage((Activity) this.context, this.context.getString(R.string.tip_network_error), null);
            } else if (this.districtList.size() > 0) {
                this.result = ApiClient.getShopList(this.context, ((CityItem) this.districtList.get(0)).id, "", this.page, 10);
            } else {
                this.result = ApiClient.getShopList(this.context, 0, "", this.page, 10);
            }
        } catch (Exception e) {
            // On an exception the dialog is closed here and again in onPostExecute, which then
            // sees null and shows the load-failed message.
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        return this.result;
    }

    protected final Object doInBackground(Object[] params) {
        return queryShops();
    }

    protected final void onPostExecute(Object value) {
        ShopListResult shopList = (ShopListResult) value;
        if (shopList != null) {
            if (shopList.status.success) {
                // A mode of 0 or more sends the list in an Intent: 0 starts the activity, 1 starts
                // it for a result with request code 60234, and any other non-negative mode builds
                // the Intent but starts nothing. A negative mode shows the first page inline in
                // the container instead.
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopList", shopList);
                    this.intent.putExtra("DistrictList", this.districtList);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zoneId);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopAroundView aroundView = new WeShopAroundView(this.context);
                    aroundView.setLayoutParams(this.params);
                    aroundView.showFirstPage((BaseActivity) this.context, this.districtList, this.actionItem, shopList);
                    this.container.addView(aroundView);
                }
            } else {
                ActionRouter.showMessage((Activity) this.context, shopList.status.message, shopList.status);
            }
        } else {
            ActionRouter.showMessage((Activity) this.context, this.context.getString(R.string.text_load_failed), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(shopList);
    }
}
