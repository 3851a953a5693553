package cn.ralrotra.client3316484;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayAsyncTask;
import unnamed.PayDismissListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * 付款: 功能项 ("ActionItem") 所指的订单, 选择支付方式 ("PayTypeList", 种类为支付方式: 1 支付宝, 2 银联) 后向服务器请求支付,
 * 交给支付服务; 付款后以功能项的uiControl为结果关闭
 */
public class PaylistActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener
{
	public ActionItem actionItem;
	private ArrayList<ActionItem> payTypes;
	private PayResponse payResponse;
	private PayResultHandler handler;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new PayResultHandler(this);
		if (actionItem == null)
			actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		payTypes = (ArrayList<ActionItem>) getIntent().getSerializableExtra("PayTypeList");
		if (payTypes == null) {
			payTypes = new ArrayList<ActionItem>();
			String[] names = getResources().getStringArray(R.array.pay_types);
			for (int i = 0; i < names.length; i++) {
				ActionItem type = new ActionItem();
				type.actionType = i + 1;
				type.name = names[i];
				payTypes.add(type);
			}
		}
		setPageTitle(getString(R.string.pay_title), null);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setId(R.id.pay_text);
		text.setText(actionItem.name);
		text.setPadding(24, 24, 24, 24);
		layout.addView(text);
		Button choose = new Button(this);
		choose.setId(R.id.pay_choose);
		choose.setText(R.string.pay_choose);
		choose.setOnClickListener(this);
		layout.addView(choose);
		contentLayout.addView(layout);
		onClick(choose);
	}

	/**
	 * 选择支付方式
	 */
	public void onClick(View v)
	{
		String[] names = new String[payTypes.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = payTypes.get(i).name;
		new AlertDialog.Builder(this).setTitle(R.string.pay_choose).setItems(names, this)
				.setNegativeButton(R.string.cancel, new PayDismissListener(this)).show();
	}

	/**
	 * 选中一种支付方式: 向服务器请求支付
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		progressDialog = ApiClient.showProgress(this, null, getString(R.string.loading), true);
		new PayAsyncTask(this, actionItem, this, payTypes.get(which).actionType).execute();
	}

	public void dismissProgress()
	{
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public static PayResultHandler getHandler(PaylistActivity activity)
	{
		return activity.handler;
	}

	public static PayResponse getPayResponse(PaylistActivity activity)
	{
		return activity.payResponse;
	}

	public static PayResponse setPayResponse(PaylistActivity activity, PayResponse value)
	{
		activity.payResponse = value;
		return value;
	}

	public static Dialog setProgressDialog(PaylistActivity activity, Dialog value)
	{
		activity.progressDialog = value;
		return value;
	}
}
