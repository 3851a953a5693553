/*
 * Fetches the user's info in the background while a loading dialog is up, then acts on it on the
 * UI thread. A successful fetch either starts BaseActivity with the info and the action's fields
 * as extras, or, for a negative view kind, builds a WeShopUserInfoView inline in the given layout.
 * A failed status shows its message, and no result at all shows the server-error string. The
 * dialog is dismissed in every case.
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
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopUserInfoLoadTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private InnerItem innerItem;
    private RelativeLayout.LayoutParams params;
    private String plusParams;
    private LoadingDialog progressDialog;
    private LayoutRelative relative;
    private Intent intent;
    private UserInfoResult userInfo;
    private int viewKind;

    public ShopUserInfoLoadTask(Context context, ActionItem actionItem, String plusParams, int viewKind, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = actionItem;
        this.viewKind = viewKind;
        this.innerItem = innerItem;
        this.relative = layoutRelative;
        this.params = layoutParams;
        this.plusParams = plusParams;
        // The dialog shows as soon as the task is built, so construction has to happen on the UI
        // thread.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private UserInfoResult loadUserInfo() {
        try {
            // An exception is printed and the field stays as it was, null on a first run, which
            // onPostExecute reports as a server error.
            this.userInfo = ApiClient.getUserInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.userInfo;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadUserInfo();
    }

    @Override
    protected final void onPostExecute(Object value) {
        UserInfoResult userInfoResult = (UserInfoResult) value;
        if (userInfoResult != null) {
            if (userInfoResult.status.success) {
                // Zero starts the activity plainly and one starts it for a result; the context
                // must be an Activity for that and for the messages below.
                if (this.viewKind >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("UserInfo", this.userInfo);
                    this.intent.putExtra("PlusParams", this.plusParams);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zoneId);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepInHistory the started activity is left out of the back stack.
                    if (!this.item.keepInHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.viewKind == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.viewKind == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // The negative kind needs a BaseActivity context and a non-null layout and
                    // params.
                    WeShopUserInfoView infoView = new WeShopUserInfoView(this.context);
                    infoView.setLayoutParams(this.params);
                    infoView.load((BaseActivity) this.context, this.userInfo, this.plusParams);
                    this.relative.addView(infoView);
                }
            } else {
                ActionRouter.showMessage((Activity) this.context, userInfoResult.status.message, userInfoResult.status);
            }
        } else {
            ActionRouter.showMessage((Activity) this.context, this.context.getString(R.string.error_server), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(userInfoResult);
    }
}
