package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * Loads a shop home page in the background, then opens it as a new screen or embeds it in a
 * container, depending on mode.
 */
public final class ShopHomeTask extends AsyncTask {
    /**
     * Mode 0 starts the screen, mode 1 starts it for a result, and a negative mode embeds it. Any
     * other positive value only dismisses the dialog. The loading dialog appears as soon as the
     * task is created.
     */
    public ShopHomeTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutparams) {
        this.context = context;
        this.actionItem = actionItem;
        mode = i;
        this.innerItem = innerItem;
        container = layoutRelative;
        layoutParams = layoutparams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private ShopHomeResult loadShopHome() {
        try {
            Context context1 = context;
            String s = actionItem.actionParam;
            // The action parameter becomes the query string. For example, "sid=5" gives
            // ".../weshop/shop/wsindex.<ext>?sid=5" with the common query appended.
            String s1 = UrlConfig.getServerUrl(context1, "") + "/weshop/shop/wsindex." + UrlConfig.pageExtension + "?" + s + UrlConfig.getCommonParams(context1);
            shopHome = new ShopHomeResult(HttpClient.request(context1, s1, 0, true, false));
        } catch (Exception exception) {
            exception.printStackTrace();
            // On failure shopHome stays null, so onPostExecute shows the generic error.
            progressDialog.dismiss();
        }
        return shopHome;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return loadShopHome();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ShopHomeResult shophomeresult = (ShopHomeResult) obj;
        if (shopHome != null)
            if (shopHome.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", shopHome);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zoneId);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without history, the opened screen is dropped from the back stack once the
                    // user leaves it (FLAG_ACTIVITY_NO_HISTORY).
                    if (!actionItem.keepInHistory)
                        intent.setFlags(0x40000000);
                    if (mode == 0)
                        context.startActivity(intent);
                    else
                    if (mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else {
                    // a negative mode embeds the shop home into the given container
                    WeShopShopHomeView weshopshophomeview = new WeShopShopHomeView(context);
                    weshopshophomeview.setLayoutParams(layoutParams);
                    weshopshophomeview.bind((BaseActivity)context, actionItem, shopHome);
                    container.addView(weshopshophomeview);
                }
            } else {
                // These casts require the context to be an Activity, and a BaseActivity when
                // embedding.
                ActionRouter.showMessage((Activity)context, shopHome.status.message, shopHome.status);
            }
        else
            ActionRouter.showMessage((Activity)context, context.getString(R.string.text_load_failed), null);
        // Reached on every path, so the dialog never outlives the task's result.
        progressDialog.dismiss();
        super.onPostExecute(shophomeresult);
    }

    private Context context;
    private Intent intent;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private LoadingDialog progressDialog;
    private int mode;
    private LayoutRelative container;
    private ShopHomeResult shopHome;
    private RelativeLayout.LayoutParams layoutParams;
}
