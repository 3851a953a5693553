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

/**
 * Fetches user info in the background. On success it either opens BaseActivity with it or embeds a
 * WeShopUserInfoView in the given layout, depending on viewKind.
 */
public final class ShopUserInfoLoadTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private InnerItem innerItem;
    private RelativeLayout.LayoutParams params;
    private String plusParams;
    private LoadingDialog progressDialog;
    private LayoutRelative relative;
    private Intent tent;
    private UserInfoResult userInfo;
    private int viewKind;

    /**
     * The loading dialog appears as soon as the task is constructed, before execute is called.
     */
    public ShopUserInfoLoadTask(Context context2, ActionItem actionItem, String str, int i, InnerItem innerItem2, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context2;
        this.item = actionItem;
        this.viewKind = i;
        this.innerItem = innerItem2;
        this.relative = layoutRelative;
        this.params = layoutParams;
        this.plusParams = str;
        this.progressDialog = LoadingDialog.create(context2);
        this.progressDialog.show();
    }

    /**
     * Exceptions are printed and swallowed, so a failed fetch returns whatever userInfo already
     * held. When that is null, it is reported as a server error.
     */
    private UserInfoResult loadUserInfo() {
        try {
            this.userInfo = ApiClient.getUserInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.userInfo;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadUserInfo();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        UserInfoResult userInfoResult = (UserInfoResult) obj;
        if (userInfoResult != null) {
            if (userInfoResult.status.success) {
                // A negative viewKind embeds the view in relative using params. 0 starts the
                // activity, 1 starts it for result with code 60234, and other values build the
                // intent but start nothing.
                if (this.viewKind >= 0) {
                    this.tent = new Intent(this.context, BaseActivity.class);
                    this.tent.putExtra("UserInfo", this.userInfo);
                    this.tent.putExtra("PlusParams", this.plusParams);
                    this.tent.putExtra("ActionItem", this.item);
                    this.tent.putExtra("ZID", this.item.zoneId);
                    this.tent.putExtra("ActionID", this.item.actionId);
                    this.tent.putExtra("SourceID", this.item.sourceId);
                    this.tent.putExtra("ActionParam", this.item.actionParam);
                    this.tent.putExtra("InnerItem", this.innerItem);
                    if (!this.item.keepInHistory) {
                        // 1073741824 is FLAG_ACTIVITY_NO_HISTORY, applied when the action does not
                        // keep history.
                        this.tent.setFlags(1073741824);
                    }
                    if (this.viewKind == 0) {
                        this.context.startActivity(this.tent);
                    } else if (this.viewKind == 1) {
                        ((Activity) this.context).startActivityForResult(this.tent, 60234);
                    }
                } else {
                    WeShopUserInfoView weShopUserInfoView = new WeShopUserInfoView(this.context);
                    weShopUserInfoView.setLayoutParams(this.params);
                    weShopUserInfoView.load((BaseActivity) this.context, this.userInfo, this.plusParams);
                    this.relative.addView(weShopUserInfoView);
                }
            } else {
                // The error paths, kind 1 and the embedded view all cast context, so it must be an
                // Activity.
                ActionRouter.showMessage((Activity) this.context, userInfoResult.status.message, userInfoResult.status);
            }
        } else {
            ActionRouter.showMessage((Activity) this.context, this.context.getString(R.string.error_server), null);
        }
        // The dialog is dismissed on every outcome, after the result has been handled.
        this.progressDialog.dismiss();
        super.onPostExecute(userInfoResult);
    }
}
