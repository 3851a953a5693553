/*
 * Shows the password-change view inside BaseActivity's content area. It also exposes a Handler
 * created in the constructor; because activities are constructed on the main thread, that Handler
 * posts to the UI thread.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity
{
	private Handler uiHandler;

	public ChangePasswordActivity()
	{
		uiHandler = new Handler();
	}

	public static Handler getUiHandler(ChangePasswordActivity activity)
	{
		return activity.uiHandler;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		contentLayout.removeAllViews();
		contentLayout.addView(new ChangePasswordView(ChangePasswordActivity.this, ChangePasswordActivity.this));
	}

}
