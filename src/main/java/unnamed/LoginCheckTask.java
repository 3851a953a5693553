/*
 * Background login check. doInBackground requests the WsUserLoginCheck page with the common
 * parameters and parses the reply into a ShopLoginResponse. onPostExecute, on the UI thread,
 * stores the user id, name and token in MyApplication when the status reports success. With no
 * response, it shows a load-failed message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3316484.MyApplication;

public final class LoginCheckTask extends AsyncTask
{
  private Context context;
  private ShopLoginResponse loginResult;

  protected final Object doInBackground(Object[] params)
  {
    return doLogin();
  }

  protected final void onCancelled()
  {
    super.onCancelled();
  }

  protected final void onPostExecute(Object object)
  {
    ShopLoginResponse response = (ShopLoginResponse)object;
    // The context must be an Activity here, since it is cast for showMessage.
    if (response == null)
      ActionRouter.showMessage((Activity)context, context.getString(R.string.text_load_failed), null);
    else if (response.status.success) {
      // loginResult is the same object as response, written in doInBackground before this callback
      // runs.
      MyApplication.shopUserId = loginResult.userId;
      MyApplication.shopUserName = loginResult.userName;
      MyApplication.shopUserToken = loginResult.userToken;
    }

    super.onPostExecute(object);
  }

  public LoginCheckTask(Context context)
  {
    this.context = context;
  }

  private ShopLoginResponse doLogin() {
    try {
      Context ctx = this.context;
      String baseUrl = UrlConfig.getServerUrl(ctx, "");
      String url = baseUrl + "/weshop/login/WsUserLoginCheck." + UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(ctx);
      // Any failure is only logged. loginResult then stays null, and onPostExecute shows the
      // failure message.
      this.loginResult = new ShopLoginResponse(HttpClient.request(ctx, url, 0, true, false));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return this.loginResult;
  }
}
