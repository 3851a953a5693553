/*
 * Asks the server to send a login code to the entered phone number and reads the StatusInfo object
 * of the reply as an ActionResult. A success is silent. A failed status posts
 * SendCodeResultRunnable with the server's message.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable implements Runnable
{
	final SendCodeClickListener parent;

	SendCodeRunnable(SendCodeClickListener listener)
	{
		parent = listener;
	}

	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(parent.loginView);
			String phone = WeShopLoginView.getPhoneInput(parent.loginView).getText().toString();

			String url = UrlConfig.getServerUrl(activity, "");
			url += "/weshop/login/WsUserLoginSendPhoneCode." + UrlConfig.pageExtension;
			// The phone number is form-encoded, and the common parameters from UrlConfig are
			// appended after it.
			url += "?phone=" + URLEncoder.encode(phone) + UrlConfig.getCommonParams(activity);

			ActionResult result = new ActionResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));

			if (result.success == false)
			{
				WeShopLoginView.getUiHandler(parent.loginView).post(new SendCodeResultRunnable(this, result));
			}
		}
		catch (Exception e)
		{
			// An exception posts that the request failed.
			e.printStackTrace();
			WeShopLoginView.getUiHandler(parent.loginView).post(() -> WeShopLoginView.showMessage(parent.loginView, WeShopLoginView.getActivity(parent.loginView),
					WeShopLoginView.getActivity(parent.loginView).getString(R.string.request_error)));
		}
	}
}
