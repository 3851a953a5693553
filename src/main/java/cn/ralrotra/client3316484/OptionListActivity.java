package cn.ralrotra.client3316484;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoadingDialog;
import unnamed.OptionListView;

/**
 * 设置选项列表: 检查更新, 帐号管理 (HideAccount时不显示), 本地设置, 退出登录
 */
public class OptionListActivity extends Activity
{
	public Handler handler;
	public boolean fromUserInfo;         // 从用户信息页打开: 退出登录后告诉它
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		progressDialog = LoadingDialog.create(this);
		setTitle(R.string.option_title);
		setContentView(new OptionListView(this, getIntent().getBooleanExtra("HideAccount", false)));
	}

	public static LoadingDialog getProgressDialog(OptionListActivity activity)
	{
		return activity.progressDialog;
	}
}
