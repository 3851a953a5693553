/*
 * Shows a shop's details in views inflated from a layout, with an embedded WebView below. The
 * constructor inflates the layout and looks up each child. setData stores the shop, wires the
 * phone view and the web view, and posts ShopDetailUpdater through uiHandler to fill the views.
 * Other classes reach the stored shop and each child view through the static accessors, so setData
 * must run before they use the shop.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.ShopDetail;
import unnamed.ShopDetailUpdater;
import unnamed.ShopPhoneDialListener;

/**
 * 门店详情: 名称, 标志, 简介, 营业时间, 地址, 电话 (点击拨打), 优惠活动, 下方为门店的介绍页
 */
public class WeShopAroundDetailView extends LinearLayout
{
	private BaseActivity activity;
	private ShopDetail shopDetail;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private Handler uiHandler = new Handler();
	private TextView titleView;
	private TextView discountView;
	private TextView subtitleView;
	private ImageView logoView;
	private TextView hoursView;
	private TextView addressView;
	private TextView phoneView;
	private TextView promoView;
	private WebView webView;

	public WeShopAroundDetailView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		// Inflating into this view means every findViewById below searches the layout's children.
		View.inflate(context, R.layout.around_detail, this);
		titleView = (TextView) findViewById(R.id.around_detail_title);
		discountView = (TextView) findViewById(R.id.around_detail_discount);
		subtitleView = (TextView) findViewById(R.id.around_detail_subtitle);
		logoView = (ImageView) findViewById(R.id.around_detail_logo);
		hoursView = (TextView) findViewById(R.id.around_detail_hours);
		addressView = (TextView) findViewById(R.id.around_detail_address);
		phoneView = (TextView) findViewById(R.id.around_detail_phone);
		promoView = (TextView) findViewById(R.id.around_detail_promo);
		// Only looked up here; its settings and clients are applied in setData.
		webView = (WebView) findViewById(R.id.around_detail_web);
	}

	public void setData(BaseActivity activity, ShopDetail shopDetail)
	{
		this.activity = activity;
		this.shopDetail = shopDetail;
		// The listener receives the shop directly as well as through the view.
		phoneView.setOnClickListener(new ShopPhoneDialListener(this, shopDetail));
		// JavaScript is enabled and the clients are set before the posted updater runs.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AroundDetailWebViewClient(this));
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		// Posting defers filling the views to a later turn of uiHandler's thread, after setData
		// returns.
		uiHandler.post(new ShopDetailUpdater(this));
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view)
	{
		return view.activity;
	}

	public static ShopDetail getShopDetail(WeShopAroundDetailView view)
	{
		return view.shopDetail;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view)
	{
		return view.uiHandler;
	}

	public static TextView getTitleView(WeShopAroundDetailView view)
	{
		return view.titleView;
	}

	public static TextView getDiscountView(WeShopAroundDetailView view)
	{
		return view.discountView;
	}

	public static TextView getSubtitleView(WeShopAroundDetailView view)
	{
		return view.subtitleView;
	}

	public static ImageView getLogoView(WeShopAroundDetailView view)
	{
		return view.logoView;
	}

	public static TextView getHoursView(WeShopAroundDetailView view)
	{
		return view.hoursView;
	}

	public static TextView getAddressView(WeShopAroundDetailView view)
	{
		return view.addressView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView view)
	{
		return view.phoneView;
	}

	public static TextView getPromoView(WeShopAroundDetailView view)
	{
		return view.promoView;
	}

	public static WebView getWebView(WeShopAroundDetailView view)
	{
		return view.webView;
	}
}
