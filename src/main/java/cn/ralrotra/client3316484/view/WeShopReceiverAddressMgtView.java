/*
 * Lists receiver addresses, starting from the AddressInfo in the page Intent's "ReceiverInfo"
 * extra, through ReceiverAddressAdapter. The view registers itself with the activity for results.
 * Whenever a page opened with request code 60234 returns, it reloads the list with
 * AddressLoadTask. setAddressResult swaps in new data and tells the adapter to redraw.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.ralrotra.client3316484.BaseActivity;
import unnamed.ActivityResultListener;
import unnamed.AddressInfo;
import unnamed.AddressLoadTask;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;

/**
 * 收货地址列表: 页面Intent中的"ReceiverInfo" (AddressInfo); 每行可选为订单的地址, 或打开详情
 */
public class WeShopReceiverAddressMgtView extends FrameLayout implements ActivityResultListener
{
	private BaseActivity activity;
	private AddressInfo addressResult;
	private LoadingDialog progressDialog;
	private ReceiverAddressAdapter adapter;

	public WeShopReceiverAddressMgtView(Context context)
	{
		super(context);
		activity = (BaseActivity) context;
		addressResult = (AddressInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
		progressDialog = LoadingDialog.create(context);
		ListView list = new ListView(context);
		adapter = new ReceiverAddressAdapter(this, activity);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addCallback(this);
	}

	/**
	 * 地址详情返回后重新载入: 地址可能已修改或设为默认
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result code is not checked, so the list reloads after every return with this request
		// code, even one that changed nothing.
		if (requestCode == 60234)
			new AddressLoadTask(activity, null, -1, this).execute();
	}

	public static AddressInfo getAddressResult(WeShopReceiverAddressMgtView view)
	{
		return view.addressResult;
	}

	public static AddressInfo setAddressResult(WeShopReceiverAddressMgtView view, AddressInfo value)
	{
		view.addressResult = value;
		// Without this notification the list would keep drawing the old rows after the data was
		// replaced.
		view.adapter.notifyDataSetChanged();
		return value;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view)
	{
		return view.progressDialog;
	}
}
