/*
 * Loads a shop home page with an AsyncTask, then shows it. The constructor shows a loading dialog
 * at once, and the background step builds the URL from the action item's parameter and parses the
 * reply into a ShopHomeResult. The post-execute step runs on the main thread. Depending on mode,
 * it opens the page as an activity, embeds it into a container or shows an error message. It then
 * closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopShopHomeView;

public final class ShopHomeTask extends AsyncTask {
    /**
     * context is cast to Activity for mode 1 and for error messages, and to BaseActivity for the
     * embedded view; container and layoutParams are used only when mode is negative.
     */
    public ShopHomeTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    /**
     * Returns the parsed result, or null when the request or parsing threw, because shopHome then
     * stays unset.
     */
    private ShopHomeResult loadShopHome() {
        try {
            String query = actionItem.actionParam;
            // The action parameter forms the whole query string, followed by the common
            // parameters.
            String url = UrlConfig.getServerUrl(context, "") + "/weshop/shop/wsindex." + UrlConfig.pageExtension + "?" + query + UrlConfig.getCommonParams(context);
            shopHome = new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception exception) {
            exception.printStackTrace();
            progressDialog.dismiss();
        }
        return shopHome;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return loadShopHome();
    }

    @Override
    protected final void onPostExecute(Object value) {
        ShopHomeResult result = (ShopHomeResult) value;
        // Reads the field, which holds the same object doInBackground returned; null gives the
        // generic load-failed message, and a failure status shows the server's message with its
        // status.
        if (shopHome != null)
            if (shopHome.status.success) {
                // Mode 0 starts the activity, mode 1 starts it for a result with request code
                // 60234, and other non-negative values build the intent without starting it.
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
                    // user leaves it.
                    if (!actionItem.keepInHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (mode == 0)
                        context.startActivity(intent);
                    else
                    if (mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else {
                    // a negative mode embeds the shop home into the given container
                    WeShopShopHomeView homeView = new WeShopShopHomeView(context);
                    homeView.setLayoutParams(layoutParams);
                    homeView.bind((BaseActivity)context, actionItem, shopHome);
                    container.addView(homeView);
                }
            } else {
                ActionRouter.showMessage((Activity)context, shopHome.status.message, shopHome.status);
            }
        else
            ActionRouter.showMessage((Activity)context, context.getString(R.string.text_load_failed), null);
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    /**
     * Fields are set once in the constructor, except shopHome, set in the background step, and
     * intent, set in the post-execute step.
     */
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
