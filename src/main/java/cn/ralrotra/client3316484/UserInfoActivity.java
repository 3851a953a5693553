package cn.ralrotra.client3316484;

import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.ActionRouter;

/**
 * 用户信息: 本页载入并显示用户信息的页面 (种类19)
 */
public class UserInfoActivity extends BaseActivity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setPageTitle(getString(R.string.menuuserinfo), null);
		ActionItem item = new ActionItem();
		item.actionType = 19;
		contentLayout.removeAllViews();
		ActionRouter.start(this, item, -1, null, contentLayout);
	}
}
