/*
 * Sends the phone-and-code login request from the two inputs and hands the answer to the UI
 * handler. A success posts LoginSuccessRunnable and a refusal posts LoginFailRunnable. Any
 * exception is only printed, so the user sees nothing.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable
{
	final PhoneLoginClickListener parent;

	LoginRunnable(PhoneLoginClickListener listener)
	{
		parent = listener;
	}

	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(parent.loginView);
			String phone = WeShopLoginView.getPhoneInput(parent.loginView).getText().toString();
			String code = WeShopLoginView.getCodeInput(parent.loginView).getText().toString();

			String url = UrlConfig.getServerUrl(activity, "");
			url += "/weshop/login/WsUserLoginByPhone." + UrlConfig.pageExtension;
			// Both values are form-encoded, so for example "+86 12" becomes "%2B86+12".
			url += "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + UrlConfig.getCommonParams(activity);

			ShopLoginResponse response = new ShopLoginResponse(HttpClient.request(activity, url, 0, true, false));

			if (response.status.success)
			{
				// The token is saved here, before the success runnable is posted, so it is already
				// set when the login screen closes.
				MyApplication.shopUserToken = response.userToken;
				WeShopLoginView.getUiHandler(parent.loginView).post(new LoginSuccessRunnable(this, response));
			}
			else
			{
				WeShopLoginView.getUiHandler(parent.loginView).post(new LoginFailRunnable(this, response));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
