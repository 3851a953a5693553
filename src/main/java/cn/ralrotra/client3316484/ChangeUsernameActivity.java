/*
 * Shows the username-change view inside BaseActivity's content area. It also exposes a Handler
 * created in the constructor; because activities are constructed on the main thread, that Handler
 * posts to the UI thread.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameView;

public class ChangeUsernameActivity extends BaseActivity
{
	private Handler uiHandler;

	public ChangeUsernameActivity()
	{
		uiHandler = new Handler();
	}

	public static Handler getUiHandler(ChangeUsernameActivity activity)
	{
		return activity.uiHandler;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		contentLayout.removeAllViews();
		contentLayout.addView(new ChangeUsernameView(ChangeUsernameActivity.this, ChangeUsernameActivity.this));
	}

}
