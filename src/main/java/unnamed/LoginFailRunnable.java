/*
 * Posted to the UI handler when the phone login is refused; it shows the server's status message
 * in a short toast and leaves the login screen open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable
{
	private LoginRunnable parent;

	private ShopLoginResponse response;

	LoginFailRunnable(LoginRunnable parent, ShopLoginResponse response)
	{
		this.parent = parent;
		this.response = response;
	}

	public final void run()
	{
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.loginView), response.status.message, Toast.LENGTH_SHORT).show();
	}
}
