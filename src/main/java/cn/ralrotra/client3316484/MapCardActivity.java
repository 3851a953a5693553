/*
 * Shows a place card on the BaseActivity frame. onCreate reads the MapInfo extra, sizes the
 * picture and adds a header view. loadCard runs MapCardSetup on the UI thread. That setup and the
 * other helpers reach the card data and the picture and text views only through the static getters
 * and setters. The view fields stay null until a setter fills them.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardHeaderView;
import unnamed.MapCardSetup;
import unnamed.MapInfo;

/**
 * 地点名片: 地图上的地点的图片, 名称, 说明, 地址, 电话; 点电话拨号
 */
public class MapCardActivity extends BaseActivity
{
	private MapInfo cardInfo;                  // 来自Intent的"mapitem"
	private int picWidth;
	private int picHeight;
	private ImageView picView;
	private TextView labelView;
	private TextView subtitleView;
	private TextView telView;
	private TextView addressView;
	private RelativeLayout telDetailLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		cardInfo = (MapInfo) getIntent().getSerializableExtra("mapitem");
		// The picture takes a third of the screen width at a 4:3 ratio. With integer division, a
		// 720-pixel screen gives 240 by 180 and a 1000-pixel screen gives 333 by 249.
		picWidth = screenWidth / 3;
		picHeight = picWidth * 3 / 4;
		contentLayout.addView(new MapCardHeaderView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示名片的内容
	 */
	public static void loadCard(MapCardActivity activity)
	{
		// Posting through runOnUiThread lets a background thread request the update; when called
		// on the UI thread it runs at once.
		activity.runOnUiThread(new MapCardSetup(activity));
	}

	public static MapInfo getCardInfo(MapCardActivity activity)
	{
		return activity.cardInfo;
	}

	public static int getPicWidth(MapCardActivity activity)
	{
		return activity.picWidth;
	}

	public static int getPicHeight(MapCardActivity activity)
	{
		return activity.picHeight;
	}

	public static ImageView getPicView(MapCardActivity activity)
	{
		return activity.picView;
	}

	public static ImageView setPicView(MapCardActivity activity, ImageView value)
	{
		// Each setter returns the value it stores, so a caller can assign a view and use it in one
		// expression.
		activity.picView = value;
		return value;
	}

	public static TextView getLabelView(MapCardActivity activity)
	{
		return activity.labelView;
	}

	public static TextView setLabelView(MapCardActivity activity, TextView value)
	{
		activity.labelView = value;
		return value;
	}

	public static TextView getSubtitleView(MapCardActivity activity)
	{
		return activity.subtitleView;
	}

	public static TextView setSubtitleView(MapCardActivity activity, TextView value)
	{
		activity.subtitleView = value;
		return value;
	}

	public static TextView getTelView(MapCardActivity activity)
	{
		return activity.telView;
	}

	public static TextView setTelView(MapCardActivity activity, TextView value)
	{
		activity.telView = value;
		return value;
	}

	public static TextView getAddressView(MapCardActivity activity)
	{
		return activity.addressView;
	}

	public static TextView setAddressView(MapCardActivity activity, TextView value)
	{
		activity.addressView = value;
		return value;
	}

	public static RelativeLayout getTelDetailLayout(MapCardActivity activity)
	{
		return activity.telDetailLayout;
	}

	public static RelativeLayout setTelDetailLayout(MapCardActivity activity, RelativeLayout value)
	{
		activity.telDetailLayout = value;
		return value;
	}
}
