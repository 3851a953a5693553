/*
 * Builds a form that adds a new receiver address or edits an existing one, configured by the page
 * Intent. In edit mode the ReceiverInfo passed in fills the fields, and its full address is split
 * into province, city and district. Otherwise the form starts from an empty ReceiverInfo. Region
 * picking, saving and the region result are handled by AddressRegionClickListener,
 * SaveAddressClickListener and CityResultListener, which reach the fields and the chosen region
 * list through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.AddressRegionClickListener;
import unnamed.CityResultListener;
import unnamed.AddressErrorDialogListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.SaveAddressClickListener;

/**
 * 新增与修改收货地址: 数据来自页面的Intent ("IsModify", "IsFirst", 修改时"ReceiverInfo");
 * 点击地区时逐级选择省, 市, 区县, 保存时检查各项后提交
 */
public class WeShopReceiverAddressAddView extends FrameLayout
{
	public LoadingDialog dialog;
	private BaseActivity activity;
	private Handler handler = new Handler();
	private ReceiverInfo receiver;
	private boolean modify;
	/**
	 * Stays null until setCities stores the region picked through the activity result.
	 */
	private ArrayList<Parcelable> cities;      // 选中的省, 市, 区县
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText postEdit;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context)
	{
		super(context);
		activity = (BaseActivity) context;
		View.inflate(context, R.layout.address_add, this);
		nameEdit = (EditText) findViewById(R.id.address_add_name);
		phoneEdit = (EditText) findViewById(R.id.address_add_mobile);
		addressEdit = (EditText) findViewById(R.id.address_add_street);
		postEdit = (EditText) findViewById(R.id.address_add_post);
		provinceView = (TextView) findViewById(R.id.address_add_province);
		cityView = (TextView) findViewById(R.id.address_add_city);
		districtView = (TextView) findViewById(R.id.address_add_district);
		defaultCheck = (CheckBox) findViewById(R.id.address_add_default);
		dialog = LoadingDialog.create(context);
		Intent intent = activity.getIntent();
		modify = intent.getBooleanExtra("IsModify", false);
		// In edit mode the Intent must carry "ReceiverInfo", because its fields are read right
		// after this line.
		receiver = modify ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
		// 第一个地址默认设为默认地址
		defaultCheck.setChecked(modify ? receiver.isDefault : intent.getBooleanExtra("IsFirst", false));
		if (modify) {
			nameEdit.setText(receiver.receiverName);
			phoneEdit.setText(receiver.mobileNumber);
			addressEdit.setText(receiver.address);
			postEdit.setText(receiver.postCode);
			// 地区的名称取自完整地址"省 市 区县 街道地址"
			String[] parts = receiver.fullAddress.split(" ", 4);
			if (parts.length == 4) {
				provinceView.setText(parts[0]);
				cityView.setText(parts[1]);
				districtView.setText(parts[2]);
			}
		}
		findViewById(R.id.address_add_region).setOnClickListener(new AddressRegionClickListener(this));
		findViewById(R.id.address_add_save).setOnClickListener(new SaveAddressClickListener(this));
		activity.addCallback(new CityResultListener(this));
	}

	/**
	 * 提示信息 (界面线程)
	 */
	public static void showError(WeShopReceiverAddressAddView view, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(message)
				.setPositiveButton(R.string.ok, new AddressErrorDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view)
	{
		return view.handler;
	}

	public static ReceiverInfo getReceiver(WeShopReceiverAddressAddView view)
	{
		return view.receiver;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view)
	{
		return view.modify;
	}

	/**
	 * Reads the checkbox's current state, so the user's changes count, not the isDefault value
	 * that was loaded.
	 */
	public static boolean isDefault(WeShopReceiverAddressAddView view)
	{
		return view.defaultCheck.isChecked();
	}

	public static ArrayList<Parcelable> getCities(WeShopReceiverAddressAddView view)
	{
		return view.cities;
	}

	public static ArrayList<Parcelable> setCities(WeShopReceiverAddressAddView view, ArrayList<Parcelable> value)
	{
		view.cities = value;
		return value;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view)
	{
		return view.nameEdit;
	}

	public static EditText getPhoneEdit(WeShopReceiverAddressAddView view)
	{
		return view.phoneEdit;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view)
	{
		return view.addressEdit;
	}

	public static EditText getPostEdit(WeShopReceiverAddressAddView view)
	{
		return view.postEdit;
	}

	public static TextView getProvinceView(WeShopReceiverAddressAddView view)
	{
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressAddView view)
	{
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressAddView view)
	{
		return view.districtView;
	}
}
