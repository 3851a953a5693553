/*
 * Shows one receiver address from the page Intent's "ReceiverInfo" and lets the user edit it or
 * make it the default through two listener classes. The view registers itself with the activity as
 * a result listener. When the edit page returns the changed address, the view replaces its
 * receiver and refills the text views through show. The listeners reach the activity, handler,
 * loading dialog and receiver through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActivityResultListener;
import unnamed.EditAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.SaveModifiedClickListener;

/**
 * 收货地址详情: 页面Intent中的"ReceiverInfo"; 可修改, 或设为默认地址
 */
public class WeShopReceiverAddressDetailView extends FrameLayout implements ActivityResultListener
{
	private BaseActivity activity;
	private Handler handler = new Handler();
	private LoadingDialog dialog;
	private ReceiverInfo receiver;

	public WeShopReceiverAddressDetailView(Context context)
	{
		super(context);
		activity = (BaseActivity) context;
		View.inflate(context, R.layout.address_detail, this);
		dialog = LoadingDialog.create(context);
		receiver = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
		show();
		findViewById(R.id.address_detail_edit).setOnClickListener(new EditAddressClickListener(this));
		findViewById(R.id.address_detail_set_default).setOnClickListener(new SaveModifiedClickListener(this));
		activity.addCallback(this);
	}

	private void show()
	{
		((TextView) findViewById(R.id.address_detail_name)).setText(receiver.receiverName);
		((TextView) findViewById(R.id.address_detail_mobile)).setText(receiver.mobileNumber);
		((TextView) findViewById(R.id.address_detail_full)).setText(receiver.fullAddress);
		((TextView) findViewById(R.id.address_detail_post)).setText(receiver.postCode);
		// The default marker is hidden, not just left empty, for an address that is not the
		// default.
		findViewById(R.id.address_detail_default).setVisibility(receiver.isDefault ? View.VISIBLE : View.GONE);
	}

	/**
	 * 修改后的地址 (结果10001) 在本页显示
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any other request or result code is ignored. For this pair, data must contain a
		// ReceiverInfo, because show reads it at once.
		if (requestCode == 60234 && resultCode == 10001) {
			receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
			show();
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view)
	{
		return view.handler;
	}

	public static LoadingDialog getDialog(WeShopReceiverAddressDetailView view)
	{
		return view.dialog;
	}

	public static ReceiverInfo getReceiver(WeShopReceiverAddressDetailView view)
	{
		return view.receiver;
	}
}
