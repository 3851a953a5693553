/*
 * Login screen: keeps the frame built by BaseActivity, replaces its content with a LoginView, and
 * lends its Handler to other code through getUiHandler.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/**
 * 帐号登录: 显示LoginView. Handler在主线程的构造中创建, 登录结果经getUiHandler回到界面.
 */
public class LoginActivity extends BaseActivity
{
	private Handler uiHandler;

	public LoginActivity()
	{
		uiHandler = new Handler();
	}

	public static Handler getUiHandler(LoginActivity activity)
	{
		return activity.uiHandler;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Anything the base class placed in the content area is removed first.
		contentLayout.removeAllViews();
		contentLayout.addView(new LoginView(LoginActivity.this, LoginActivity.this));
	}
}
