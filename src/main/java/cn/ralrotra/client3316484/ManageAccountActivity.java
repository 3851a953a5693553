/*
 * Account management screen: keeps BaseActivity's title bar and menu, but clears the content area
 * and shows a ManageAccountView instead.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/**
 * 帐号管理: 修改用户名, 修改密码, 登录, 用户信息
 */
public class ManageAccountActivity extends BaseActivity
{
	public ListView listView;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		contentLayout.removeAllViews();
		contentLayout.addView(new ManageAccountView(ManageAccountActivity.this, ManageAccountActivity.this));
	}
}
