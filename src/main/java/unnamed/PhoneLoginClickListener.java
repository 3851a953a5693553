/*
 * Hides the keyboard and runs LoginRunnable on a new thread, which reads the phone and code inputs
 * itself; no input is checked here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener
{
	final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView weShopLoginView)
	{
		loginView = weShopLoginView;
	}

	public final void onClick(View v)
	{
		WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
		new Thread(new LoginRunnable(this)).start();
	}
}
