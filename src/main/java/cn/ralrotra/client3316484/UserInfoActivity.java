package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 用户信息: 本机登录的帐号
 */
public class UserInfoActivity extends BaseActivity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setPageTitle(getString(R.string.menuuserinfo), null);
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		text.setText(getString(R.string.user_info_name, getSharedPreferences("login", 0).getString("username", "")));
		contentLayout.removeAllViews();
		contentLayout.addView(text);
	}
}
