/*
 * Shows the order-placed page, reading everything from the launching intent: the title flag
 * "buyok", the order numbers "TIDs" and the seller id "toUID". The constructor requires its
 * Context to be a BaseActivity. It then confirms completion immediately and registers a result
 * callback with the activity.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.FilterAllClickListener;
import unnamed.FinishConfirmListener;
import unnamed.FinishResultListener;
import unnamed.HomeClickListener;
import unnamed.MessageToUserClickListener;

/**
 * 下单成功 (种类200003): 订单号 ("TIDs"), 回首页, 我的订单, 联系卖家 ("toUID", 没有时不显示)
 */
public class WeShopFinishView extends FrameLayout
{
	private BaseActivity activity;

	public WeShopFinishView(Context context)
	{
		super(context);
		// Throws ClassCastException if the context is not a BaseActivity.
		activity = (BaseActivity) context;
		View.inflate(context, R.layout.weshop_finish, this);
		Intent intent = activity.getIntent();
		// When the flag is false or missing, the title from the layout stays.
		if (intent.getBooleanExtra("buyok", false))
			((TextView) findViewById(R.id.finish_title)).setText(R.string.finish_ok);
		((TextView) findViewById(R.id.finish_orders)).setText(activity.getString(R.string.finish_orders, intent.getStringExtra("TIDs")));
		findViewById(R.id.finish_home).setOnClickListener(new HomeClickListener(this));
		findViewById(R.id.finish_my_orders).setOnClickListener(new FilterAllClickListener(this));
		// A seller id of 0, the default for a missing extra, means no seller, so the message
		// button is hidden.
		long uid = intent.getLongExtra("toUID", 0);
		if (uid == 0)
			findViewById(R.id.finish_message).setVisibility(View.GONE);
		else
			findViewById(R.id.finish_message).setOnClickListener(new MessageToUserClickListener(this, uid));
		// 订单已提交: 无论怎样离开, 打开本页的页面都得到结果1
		new FinishConfirmListener(this).onConfirm();
		activity.addCallback(new FinishResultListener(this));
	}

	public static BaseActivity getActivity(WeShopFinishView view)
	{
		return view.activity;
	}
}
