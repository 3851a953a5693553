/*
 * Builds the checkout page for a cart from the JSON in the page Intent's "OrderData" extra. The
 * constructor parses it into CartInfo. addGroup then turns each group into a head line plus item
 * lines for the list adapter, adds one entry to each of the four parallel per-group lists and adds
 * to the subtotal. The total, receiver, submit and optional checkout action are wired to listener
 * classes. A default receiver, if present, goes through the same receiver listener that is
 * registered for returned results. The static helpers let those listeners adjust discount and
 * shipping, record the receiver and region, and build the submit parameters in cartExtra and
 * cartOptions.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionRouter;
import unnamed.CartDismissListener;
import unnamed.CartInfo;
import unnamed.CartItemInfo;
import unnamed.CartLineItem;
import unnamed.CartRemark;
import unnamed.CouponChoice;
import unnamed.CheckoutClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartClickListener;
import unnamed.OrderCartSpecClickListener;
import unnamed.OrderGoodsAdapter;
import unnamed.Price;
import unnamed.ReceiverInfoResultListener;
import unnamed.CouponSelection;
import unnamed.SubmitOrderClickListener;

/**
 * 购物车的结算 (种类17, 页面Intent中有"OrderData"): 各店铺的商品与留言, 配送与运费, 优惠券, 收货地址; 提交订单
 */
public class WeShopOrderCartView extends FrameLayout
{
	/**
	 * All four public lists get exactly one entry per group in the same addGroup call, so index gi
	 * names the same group in each and matches every line's groupIndex.
	 */
	public List<ArrayList<CartItemInfo>> itemGroups = new ArrayList<ArrayList<CartItemInfo>>();  // 各店铺的配送方式, 第一项为所选
	public List<ArrayList<CouponChoice>> couponChoices = new ArrayList<ArrayList<CouponChoice>>();  // 各店铺可选的优惠券
	public List<CouponSelection> coupons = new ArrayList<CouponSelection>();                     // 各店铺选用的优惠券
	public List<CartRemark> remarks = new ArrayList<CartRemark>();                               // 给各店铺的留言
	private BaseActivity activity;
	private Handler handler = new Handler();
	private LoadingDialog dialog;
	private CartInfo cartInfo;
	private OrderCartAdapter itemAdapter;
	private TextView totalView;
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView placeholderView;
	private long receiverId;
	private long regionId;          // 算过运费的收货地址
	/**
	 * Sum of the groups' "Subtotal" values, fixed once construction ends; item prices are not
	 * added to it.
	 */
	private double subtotal;
	/**
	 * Changed only through addAmount and removeAmount, so choosing and dropping a coupon must pass
	 * the same amount to keep it right.
	 */
	private double discount;        // 选用的优惠券
	private double shipping;
	private int selectedIndex;
	private String cartExtra = "";  // 提交时的留言参数
	private String cartOptions = "";  // 提交时的优惠券参数

	public WeShopOrderCartView(Context context)
	{
		super(context);
		// The context must be a BaseActivity; any other context fails here with
		// ClassCastException.
		activity = (BaseActivity) context;
		View.inflate(context, R.layout.weshop_order_cart, this);
		dialog = LoadingDialog.create(context);
		totalView = (TextView) findViewById(R.id.order_cart_total);
		receiverNameView = (TextView) findViewById(R.id.order_cart_receiver_name);
		receiverPhoneView = (TextView) findViewById(R.id.order_cart_receiver_phone);
		placeholderView = (TextView) findViewById(R.id.order_cart_no_receiver);
		ArrayList<CartLineItem> lines = new ArrayList<CartLineItem>();
		try {
			// Every group is parsed before the adapter is created, so all lines exist when the
			// list first draws.
			cartInfo = new CartInfo(new JSONObject(activity.getIntent().getStringExtra("OrderData")));
			for (int gi = 0; gi < cartInfo.groups.length(); gi++)
				addGroup(gi, cartInfo.groups.getJSONObject(gi), lines);
		} catch (org.json.JSONException e) {
			// Any JSON error, including a key read with getString, getInt or getDouble that is
			// missing in addGroup, ends construction with this unchecked exception.
			throw new IllegalArgumentException(e);
		}
		itemAdapter = new OrderCartAdapter(this, lines, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(itemAdapter);
		// Two decimals in the default locale: a subtotal of 12.5 with symbol S shows as "S12.50".
		// Discount and shipping are not included here.
		totalView.setText(cartInfo.symbol + String.format("%.2f", subtotal));
		findViewById(R.id.order_cart_receiver).setOnClickListener(new CheckoutClickListener(this));
		findViewById(R.id.order_cart_submit).setOnClickListener(new SubmitOrderClickListener(this));
		TextView action = (TextView) findViewById(R.id.order_cart_action);
		// The extra action button gets text and a listener only when the cart supplies a checkout
		// action.
		if (cartInfo.checkoutAction != null) {
			action.setText(cartInfo.checkoutAction.name);
			action.setOnClickListener(new OrderCartClickListener(this));
		}
		ReceiverInfoResultListener receiverListener = new ReceiverInfoResultListener(this);
		// The same listener instance is registered with the activity and is also called directly
		// below.
		activity.addCallback(receiverListener);
		// 默认的收货地址如同选中的一样显示, 并计算运费
		if (cartInfo.receiver != null)
			receiverListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cartInfo.receiver));
	}

	/**
	 * 一个店铺: 店铺行 (留言), 商品行, 它的配送方式, 优惠券与留言
	 */
	private void addGroup(int gi, JSONObject group, ArrayList<CartLineItem> lines) throws org.json.JSONException
	{
		CartLineItem head = new CartLineItem();
		// The head line reuses remark for the group name and price for the group subtotal.
		head.remark = group.getString("Name");
		head.price = group.getDouble("Subtotal");
		head.groupIndex = gi;
		lines.add(head);
		// Only the head's group subtotal is added; item prices feed only their own line text.
		subtotal += head.price;
		JSONArray items = group.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			CartLineItem line = new CartLineItem();
			line.itemName = item.getString("Name");
			line.quantity = item.getInt("Num");
			// Example: Price 3.5 and Num 2 give the symbol followed by "7.00".
			line.subtotal = cartInfo.symbol + String.format("%.2f", item.getDouble("Price") * line.quantity);
			line.label = new Price(item.getDouble("Price"));
			line.noteText = item.optString("Spec");
			// optString yields "" when "Spec" is absent, so such items get noteFlag 0.
			line.noteFlag = line.noteText.equals("") ? 0 : 1;
			// True only for the group's last item; a group with an empty "Items" array adds no
			// item lines.
			line.hasSpec = i == items.length() - 1;
			line.groupIndex = gi;
			lines.add(line);
		}
		ArrayList<CartItemInfo> deliveries = new ArrayList<CartItemInfo>();
		// "Deliveries", "Coupons" and "ID" are read with get methods, so each must be present in
		// every group.
		JSONArray array = group.getJSONArray("Deliveries");
		for (int i = 0; i < array.length(); i++) {
			CartItemInfo info = new CartItemInfo(this);
			info.name = array.getJSONObject(i).getString("Name");
			info.label = array.getJSONObject(i).getString("Label");
			info.quantity = array.getJSONObject(i).getInt("Quantity");
			deliveries.add(info);
		}
		itemGroups.add(deliveries);
		ArrayList<CouponChoice> choices = new ArrayList<CouponChoice>();
		array = group.getJSONArray("Coupons");
		for (int i = 0; i < array.length(); i++)
			choices.add(new CouponChoice(array.getJSONObject(i)));
		couponChoices.add(choices);
		CouponSelection selection = new CouponSelection(this);
		selection.itemId = group.getInt("ID");
		coupons.add(selection);
		CartRemark remark = new CartRemark(this);
		// remark.type and selection.itemId both take the group's "ID", tying the coupon and the
		// message to the same group.
		remark.type = group.getInt("ID");
		remarks.add(remark);
	}

	/**
	 * 一个店铺可选的配送方式
	 */
	public void renderDeliveries(List entries, LinearLayout layout)
	{
		// Cleared first, so rendering again replaces the rows instead of appending them.
		layout.removeAllViews();
		for (Object entry : entries) {
			TextView text = new TextView(getContext());
			// Each row is the entry's name, two spaces, then its label; entries must hold
			// CartItemInfo objects or the cast fails.
			text.setText(((CartItemInfo) entry).name + "  " + ((CartItemInfo) entry).label);
			layout.addView(text);
		}
	}

	/**
	 * 选择一个店铺的优惠券
	 */
	public static void showCouponDialog(WeShopOrderCartView view, int groupIndex, List entries, ArrayList choices)
	{
		ListView list = new ListView(view.activity);
		// The adapter shows the choices passed in, so callers pick the group's list from
		// couponChoices.
		list.setAdapter(new OrderGoodsAdapter(view, view.activity, choices));
		AlertDialog dialog = new AlertDialog.Builder(view.activity).setTitle(R.string.order_coupon_choose).setView(list)
				.setNegativeButton(R.string.cancel, new CartDismissListener(view)).create();
		// Attached after create because the listener is given the dialog instance.
		list.setOnItemClickListener(new OrderCartSpecClickListener(view, groupIndex, dialog));
		dialog.show();
	}

	public static void showError(WeShopOrderCartView view, BaseActivity activity, String message)
	{
		// Delegates to ActionRouter.showMessage with no extra action.
		ActionRouter.showMessage(activity, message, null);
	}

	public static void addAmount(WeShopOrderCartView view, double amount)
	{
		view.discount += amount;
	}

	public static void removeAmount(WeShopOrderCartView view, double amount)
	{
		view.discount -= amount;
	}

	public static void appendSellerComment(WeShopOrderCartView view, String param)
	{
		// Appends without a separator; clearSubmitParams must run before a new set is built, or
		// the old parameters stay in front.
		view.cartExtra += param;
	}

	public static void appendCouponParam(WeShopOrderCartView view, String param)
	{
		view.cartOptions += param;
	}

	/**
	 * 每次提交前清空留言与优惠券的参数, 它们由提交重新生成
	 */
	public static void clearSubmitParams(WeShopOrderCartView view)
	{
		view.cartExtra = "";
		view.cartOptions = "";
	}

	public static String getCartExtra(WeShopOrderCartView view)
	{
		return view.cartExtra;
	}

	public static String getCartOptions(WeShopOrderCartView view)
	{
		return view.cartOptions;
	}

	public static BaseActivity getActivity(WeShopOrderCartView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderCartView view)
	{
		return view.handler;
	}

	public static LoadingDialog getDialog(WeShopOrderCartView view)
	{
		return view.dialog;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView view)
	{
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view)
	{
		// cartInfo is set once the constructor returns, because a parse failure throws before
		// then.
		return view.cartInfo.cartId;
	}

	public static OrderCartAdapter getItemAdapter(WeShopOrderCartView view)
	{
		return view.itemAdapter;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view)
	{
		return view.cartInfo.symbol;
	}

	public static TextView getTotalView(WeShopOrderCartView view)
	{
		return view.totalView;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view)
	{
		return view.receiverNameView;
	}

	public static TextView getReceiverPhoneView(WeShopOrderCartView view)
	{
		return view.receiverPhoneView;
	}

	public static TextView getPlaceholderView(WeShopOrderCartView view)
	{
		return view.placeholderView;
	}

	public static long getReceiverId(WeShopOrderCartView view)
	{
		return view.receiverId;
	}

	public static long setReceiverId(WeShopOrderCartView view, long value)
	{
		view.receiverId = value;
		return value;
	}

	public static long getRegionId(WeShopOrderCartView view)
	{
		return view.regionId;
	}

	public static long setRegionId(WeShopOrderCartView view, long value)
	{
		view.regionId = value;
		return value;
	}

	public static double getSubtotal(WeShopOrderCartView view)
	{
		return view.subtotal;
	}

	public static double getDiscount(WeShopOrderCartView view)
	{
		return view.discount;
	}

	public static double getShipping(WeShopOrderCartView view)
	{
		return view.shipping;
	}

	public static double setShipping(WeShopOrderCartView view, double value)
	{
		view.shipping = value;
		return value;
	}

	public static int setSelectedIndex(WeShopOrderCartView view, int value)
	{
		view.selectedIndex = value;
		return value;
	}
}
