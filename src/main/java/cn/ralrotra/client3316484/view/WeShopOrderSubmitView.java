/*
 * Builds a buy-now order screen for a single SKU from the JSON in the page Intent's "OrderData"
 * extra. It shows the item, the count and a total computed on the device, and hands clicks on
 * receiver, product, quantity, coupon, submit and the optional action to separate listener
 * classes. Those classes read and write the order state kept in this view's private fields through
 * the static accessors below. The constructor must finish first: it parses the order, registers
 * the receiver result listener with the activity and, when the order carries a default receiver,
 * feeds that receiver straight into the listener.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.DialogDismissClickListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.LoadingDialog;
import unnamed.OrderInfo;
import unnamed.OrderOptionClickListener;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderViewClickListener;
import unnamed.OrderViewActionClickListener;
import unnamed.PriceResult;
import unnamed.QuantityDialogClickListener;
import unnamed.ReceiverAddressClickListener;
import unnamed.ReceiverSelectResultListener;
import unnamed.SkuInfo;
import unnamed.SubmitActionClickListener;
import unnamed.BuyNowSubmitClickListener;

/**
 * 立即购买 (种类230, 页面Intent中有"OrderData"): 一个SKU的数量, 优惠券, 收货地址与留言, 服务器算出的价格; 提交订单
 */
public class WeShopOrderSubmitView extends FrameLayout
{
	/**
	 * Public, unlike the other fields, and holds the same object as activity.
	 */
	public Context context;
	private BaseActivity activity;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private Dialog countDialog;
	private OrderInfo orderInfo;
	private PriceResult priceResult;
	private TextView totalText;
	private TextView countText;
	private TextView couponText;
	private EditText couponView;
	private EditText commentInput;
	private View receiverLayout;
	private TextView receiverNameText;
	private TextView receiverPhoneText;
	private TextView receiverAddressText;
	private TextView noReceiverText;
	/**
	 * Quantity held by the listener classes while it is being changed, before it reaches the SKU;
	 * only written and read through setPendingCount and getPendingCount.
	 */
	private int pendingCount;
	private boolean countChanged;
	private long receiverId;
	private int areaId;             // 算过价格的收货地址的城市
	/**
	 * Last value written by getTotalValue or setTotal; getTotal returns it without recomputing.
	 */
	private double total;
	private double promotionDiscount;
	private double shippingFee;
	/**
	 * Starts at -1 and changes only through setCouponId.
	 */
	private int couponId = -1;
	private String comment = "";
	private String extraParams = "";

	public WeShopOrderSubmitView(Context context)
	{
		super(context);
		this.context = context;
		activity = (BaseActivity) context;
		View.inflate(context, R.layout.weshop_order_submit, this);
		progressDialog = LoadingDialog.create(context);
		try {
			// If the extra is not valid JSON, the JSONException becomes an unchecked
			// IllegalArgumentException, so the view cannot be built from malformed order data.
			orderInfo = new OrderInfo(new JSONObject(activity.getIntent().getStringExtra("OrderData")));
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		totalText = (TextView) findViewById(R.id.order_total);
		countText = (TextView) findViewById(R.id.order_count_text);
		couponText = (TextView) findViewById(R.id.order_coupon_text);
		couponView = (EditText) findViewById(R.id.order_coupon_code);
		commentInput = (EditText) findViewById(R.id.order_comment);
		receiverLayout = findViewById(R.id.order_receiver_layout);
		receiverNameText = (TextView) findViewById(R.id.order_receiver_name);
		receiverPhoneText = (TextView) findViewById(R.id.order_receiver_phone);
		receiverAddressText = (TextView) findViewById(R.id.order_receiver_address);
		noReceiverText = (TextView) findViewById(R.id.order_no_receiver);
		SkuInfo sku = orderInfo.sku;
		((TextView) findViewById(R.id.order_item_name)).setText(sku.name);
		((TextView) findViewById(R.id.order_item_spec)).setText(sku.spec);
		((TextView) findViewById(R.id.order_item_price)).setText(orderInfo.symbol + sku.price.value);
		// Concatenating with "" turns the int count into text.
		countText.setText(sku.buyCount + "");
		// At this point promotionDiscount and shippingFee are still 0, so the total is only price
		// times count. For example, price "12.50" with count 2 shows the symbol followed by
		// "25.00".
		totalText.setText(orderInfo.symbol + String.format("%.2f", getTotalValue(this)));
		findViewById(R.id.order_receiver).setOnClickListener(new ReceiverAddressClickListener(this));
		findViewById(R.id.order_product).setOnClickListener(new OrderViewActionClickListener(this));
		findViewById(R.id.order_count_row).setOnClickListener(new QuantityDialogClickListener(this));
		findViewById(R.id.order_coupon_row).setOnClickListener(new OrderViewClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new BuyNowSubmitClickListener(this));
		TextView action = (TextView) findViewById(R.id.order_action);
		// With no submitAction, the action view keeps its layout text and gets no click listener.
		if (orderInfo.submitAction != null) {
			action.setText(orderInfo.submitAction.name);
			action.setOnClickListener(new SubmitActionClickListener(this));
		}
		// The listener is registered before the default receiver is replayed, so it handles both
		// that replay and later results from the activity.
		ReceiverSelectResultListener receiverListener = new ReceiverSelectResultListener(this);
		activity.addCallback(receiverListener);
		// 默认的收货地址如同选中的一样显示, 并取得价格
		if (orderInfo.receiver != null)
			receiverListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", orderInfo.receiver));
	}

	/**
	 * 选择优惠券
	 */
	public static void onOptionClicked(WeShopOrderSubmitView view)
	{
		// A new coupon dialog is built on every click. The item-click and cancel listeners are
		// given the dialog so that they can close it.
		Dialog dialog = new Dialog(view.activity);
		dialog.setTitle(R.string.order_coupon_choose);
		LinearLayout layout = new LinearLayout(view.activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(view.activity);
		list.setAdapter(new OrderSubmitAdapter(view, view.activity, view.orderInfo.coupons));
		list.setOnItemClickListener(new OrderOptionClickListener(view, dialog));
		layout.addView(list);
		Button cancel = new Button(view.activity);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new DialogDismissClickListener(view, dialog));
		layout.addView(cancel);
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * 点击商品: 打开商品页
	 */
	public static void onActionClicked(WeShopOrderSubmitView view)
	{
		// Builds the product page action by hand: type 200001, the SKU name as title, and a
		// parameter string such as "&ItemID=88" for itemId 88.
		ActionItem item = new ActionItem();
		item.actionType = 200001;
		item.name = view.orderInfo.sku.name;
		item.actionParam = "&ItemID=" + view.orderInfo.sku.itemId;
		ActionRouter.openAction(view.activity, item, null);
	}

	/**
	 * 输入框取得焦点并显示键盘
	 */
	public void requestInput(Context context, View input)
	{
		// Focus comes first because showSoftInput attaches the keyboard to the focused view.
		input.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
	}

	/**
	 * The OK button goes through OrderSubmitDismissListener, which receives this view, so closing
	 * the message can act on the order screen.
	 */
	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.tipsign).setTitle(R.string.api_dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderSubmitDismissListener(view)).show();
	}

	/**
	 * 合计: 单价乘数量, 减去促销的优惠, 加上运费
	 */
	public static double getTotalValue(WeShopOrderSubmitView view)
	{
		// Parses the price string on every call, so a value that is not numeric throws
		// NumberFormatException. Example: price "10.00", count 3, discount 5 and shipping 8 give
		// 30 - 5 + 8 = 33.0. The result is also stored in total.
		view.total = Double.parseDouble(view.orderInfo.sku.price.value) * view.orderInfo.sku.buyCount - view.promotionDiscount + view.shippingFee;
		return view.total;
	}

	/**
	 * The static accessors give the listener classes, which live in another package, access to
	 * this view's private state. Each setter returns the value it stored, so a caller can assign
	 * and use it in one expression.
	 */
	public static BaseActivity getActivity(WeShopOrderSubmitView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderSubmitView view)
	{
		return view.progressDialog;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view)
	{
		return view.countDialog;
	}

	/**
	 * The quantity dialog is kept here so that its listeners can find and close it later.
	 */
	public static Dialog setCountDialog(WeShopOrderSubmitView view, Dialog value)
	{
		view.countDialog = value;
		return value;
	}

	public static OrderInfo getOrderInfo(WeShopOrderSubmitView view)
	{
		return view.orderInfo;
	}

	public static SkuInfo getSkuInfo(WeShopOrderSubmitView view)
	{
		return view.orderInfo.sku;
	}

	public static String getPricePrefix(WeShopOrderSubmitView view)
	{
		return view.orderInfo.symbol;
	}

	public static PriceResult setPriceResult(WeShopOrderSubmitView view, PriceResult value)
	{
		view.priceResult = value;
		return value;
	}

	public static TextView getTotalText(WeShopOrderSubmitView view)
	{
		return view.totalText;
	}

	public static TextView getCountText(WeShopOrderSubmitView view)
	{
		return view.countText;
	}

	public static TextView getCouponText(WeShopOrderSubmitView view)
	{
		return view.couponText;
	}

	public static EditText getCouponView(WeShopOrderSubmitView view)
	{
		return view.couponView;
	}

	public static EditText getCommentInput(WeShopOrderSubmitView view)
	{
		return view.commentInput;
	}

	public static View getReceiverLayout(WeShopOrderSubmitView view)
	{
		return view.receiverLayout;
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view)
	{
		return view.receiverNameText;
	}

	public static TextView getReceiverPhoneText(WeShopOrderSubmitView view)
	{
		return view.receiverPhoneText;
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView view)
	{
		return view.receiverAddressText;
	}

	public static TextView getNoReceiverText(WeShopOrderSubmitView view)
	{
		return view.noReceiverText;
	}

	public static int getPendingCount(WeShopOrderSubmitView view)
	{
		return view.pendingCount;
	}

	public static int setPendingCount(WeShopOrderSubmitView view, int value)
	{
		view.pendingCount = value;
		return value;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view)
	{
		return view.countChanged;
	}

	public static boolean setCountChanged(WeShopOrderSubmitView view, boolean value)
	{
		view.countChanged = value;
		return value;
	}

	public static long getReceiverId(WeShopOrderSubmitView view)
	{
		return view.receiverId;
	}

	public static long setReceiverId(WeShopOrderSubmitView view, long value)
	{
		view.receiverId = value;
		return value;
	}

	public static int getAreaId(WeShopOrderSubmitView view)
	{
		return view.areaId;
	}

	public static int setAreaId(WeShopOrderSubmitView view, int value)
	{
		view.areaId = value;
		return value;
	}

	public static double getTotal(WeShopOrderSubmitView view)
	{
		return view.total;
	}

	public static double setTotal(WeShopOrderSubmitView view, double value)
	{
		view.total = value;
		return value;
	}

	public static double getPromotionDiscount(WeShopOrderSubmitView view)
	{
		return view.promotionDiscount;
	}

	public static double setPromotionDiscount(WeShopOrderSubmitView view, double value)
	{
		view.promotionDiscount = value;
		return value;
	}

	public static double getShippingFee(WeShopOrderSubmitView view)
	{
		return view.shippingFee;
	}

	public static double setShippingFee(WeShopOrderSubmitView view, double value)
	{
		view.shippingFee = value;
		return value;
	}

	public static int getCouponId(WeShopOrderSubmitView view)
	{
		return view.couponId;
	}

	public static int setCouponId(WeShopOrderSubmitView view, int value)
	{
		view.couponId = value;
		return value;
	}

	public static String getComment(WeShopOrderSubmitView view)
	{
		return view.comment;
	}

	public static String setComment(WeShopOrderSubmitView view, String value)
	{
		view.comment = value;
		return value;
	}

	public static String getExtraParams(WeShopOrderSubmitView view)
	{
		return view.extraParams;
	}

	public static String setExtraParams(WeShopOrderSubmitView view, String value)
	{
		view.extraParams = value;
		return value;
	}
}
