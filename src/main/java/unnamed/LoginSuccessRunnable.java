/*
 * Posted to the UI handler after a successful phone login; it toasts the server's message and then
 * finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable
{
	private LoginRunnable parent;

	private ShopLoginResponse response;

	LoginSuccessRunnable(LoginRunnable parent, ShopLoginResponse response)
	{
		this.parent = parent;
		this.response = response;
	}

	public final void run()
	{
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.loginView), response.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(parent.parent.loginView).finish();
	}
}
