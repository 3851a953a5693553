package cn.ralrotra.client3316484;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;

/**
 * 提交的订单的付款: 订单号 ("TIDs"), 可选的支付方式 ("PayTypeList"), 卖家 ("toUID");
 * 离开时 (已付款或放弃) 打开下单成功页 (种类200003), 未付款的订单可在我的订单中付款
 */
public class WeShopPayActivity extends PaylistActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		actionItem = new ActionItem();
		actionItem.name = getString(R.string.pay_orders, getIntent().getStringExtra("TIDs"));
		actionItem.actionParam = "&TIDs=" + getIntent().getStringExtra("TIDs");
		actionItem.uiControl = RESULT_OK;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish()
	{
		ActionItem item = new ActionItem();
		item.actionType = 200003;
		startActivity(new Intent(this, BaseActivity.class).putExtra("ActionItem", item).putExtra("buyok", true)
				.putExtra("TIDs", getIntent().getStringExtra("TIDs")).putExtra("toUID", getIntent().getLongExtra("toUID", 0)));
		super.finish();
	}
}
