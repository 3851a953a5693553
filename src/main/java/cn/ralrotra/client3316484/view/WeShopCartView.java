/*
 * Shows the shopping cart as one flat list of CartItem rows. Rows with a product are items; rows
 * without one are shop headers, matched to their items by groupId. The constructor inflates the
 * layout, registers a result listener with the activity and starts the first load on a new thread;
 * updateView then posts a refresh task to the handler. Clicks are handled in onClick: the
 * select-all icon toggles every row, and the checkout button builds the list of ticked items and
 * starts the order page task. updateTotal recomputes the header ticks and the total and asks the
 * shared adapter to redraw.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ApiResponse;
import unnamed.CartItem;
import unnamed.CartItemAdapter;
import unnamed.CartLoadTask;
import unnamed.CartRefreshTask;
import unnamed.CartResultListener;
import unnamed.OrderPageTask;

/**
 * 购物车 (种类17): 按店铺分组的商品, 可选商品或整个店铺, 合计所选的金额, 结算所选的商品
 */
public class WeShopCartView extends FrameLayout implements View.OnClickListener
{
	public HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	/**
	 * Static, so all cart views share one adapter. updateTotal skips the redraw while it is still
	 * null.
	 */
	private static CartItemAdapter cartAdapter;
	private BaseActivity activity;
	/**
	 * Bound to the looper of the constructing thread; updateView posts the refresh task here so
	 * that it runs there.
	 */
	private Handler handler = new Handler();
	private ApiResponse cartResponse;
	private ArrayList cartItems = new ArrayList();     // CartItem: 商品与店铺的标题行
	private ListView listView;
	private TextView totalPriceView;
	private ImageView iconView;                        // 全选
	/**
	 * -1 means no position is selected.
	 */
	private int selectedPosition = -1;
	private long selectedId;
	private boolean refreshNeeded;                     // 打开的商品页返回时重新载入

	public WeShopCartView(Context context)
	{
		super(context);
		// The context must be a BaseActivity; any other context makes this cast throw
		// ClassCastException.
		activity = (BaseActivity) context;
		View.inflate(context, R.layout.weshop_cart, this);
		listView = (ListView) findViewById(R.id.cart_list);
		totalPriceView = (TextView) findViewById(R.id.cart_total);
		iconView = (ImageView) findViewById(R.id.cart_select_all);
		iconView.setOnClickListener(this);
		findViewById(R.id.cart_checkout).setOnClickListener(this);
		// The result listener is registered before loadCart starts the first load thread.
		activity.addCallback(new CartResultListener(this));
		loadCart(this);
	}

	/**
	 * 全选与结算
	 */
	public void onClick(View v)
	{
		if (v == iconView) {
			// If every row is already ticked, this clears them all; otherwise it ticks them all.
			// For example, with 2 of 3 rows ticked, all becomes true and all 3 rows end up ticked.
			boolean all = !allSelected();
			// Header rows are ticked too, so their checkboxes match the items.
			for (Object row : cartItems)
				((CartItem) row).selected = all;
			iconView.setImageResource(all ? R.drawable.checkbox_selected : R.drawable.checkbox2);
			updateTotal(this);
			return;
		}
		StringBuilder lines = new StringBuilder();
		// Only ticked product rows are used; header rows have no product and are skipped. Each
		// entry is itemId:skuId, joined by commas, for example "5:9,7:2".
		for (Object row : cartItems)
			if (((CartItem) row).product != null && ((CartItem) row).selected)
				lines.append(lines.length() == 0 ? "" : ",").append(((CartItem) row).itemId).append(':').append(((CartItem) row).product.skuId);
		// If nothing is ticked, the user gets a toast and no order request is made.
		if (lines.length() == 0) {
			Toast.makeText(activity, R.string.cart_choose, Toast.LENGTH_SHORT).show();
			return;
		}
		// 结算页也是种类17, 由载入的结算数据区分
		ActionItem item = new ActionItem();
		item.actionType = 17;
		item.name = activity.getString(R.string.cart_checkout);
		// Continuing the example, the order page receives "&Items=5:9,7:2".
		item.actionParam = "&Items=" + lines;
		new OrderPageTask(activity, item, "WsOrderCart", 60123).execute();
	}

	/**
	 * Returns true only when the list is not empty and every row, headers included, is ticked.
	 */
	private boolean allSelected()
	{
		for (Object row : cartItems)
			if (!((CartItem) row).selected)
				return false;
		// An empty cart counts as not all selected, so the select-all click on an empty cart shows
		// the ticked icon but changes no rows.
		return cartItems.size() > 0;
	}

	/**
	 * 载入购物车
	 */
	public static void loadCart(WeShopCartView view)
	{
		// Each call starts a separate thread, so repeated calls can load in parallel.
		new Thread(new CartLoadTask(view)).start();
	}

	/**
	 * 在界面线程中显示载入的购物车
	 */
	public static void updateView(WeShopCartView view)
	{
		// A new refresh task is posted for each call, so the view is updated on the handler's
		// thread.
		view.handler.post(new CartRefreshTask(view));
	}

	/**
	 * 合计所选商品的金额; 店铺的标题行随它的商品是否都选中
	 */
	public static void updateTotal(WeShopCartView view)
	{
		double total = 0;
		for (Object row : view.cartItems) {
			CartItem item = (CartItem) row;
			// A header stays ticked only if every product row with the same groupId is ticked. A
			// header with no products stays ticked.
			if (item.product == null) {
				item.selected = true;
				for (Object other : view.cartItems)
					if (((CartItem) other).product != null && ((CartItem) other).groupId == item.groupId && !((CartItem) other).selected)
						item.selected = false;
			} else if (item.selected)
				total += item.product.price * item.product.count;
		}
		view.totalPriceView.setText(String.format("%.2f", total));
		// The shared adapter is redrawn so that the header checkboxes changed above are shown.
		if (cartAdapter != null)
			cartAdapter.notifyDataSetChanged();
	}

	public static void applyCartResponse(WeShopCartView view, ApiResponse response)
	{
		view.cartResponse = response;
	}

	public static ApiResponse getCartResponse(WeShopCartView view)
	{
		return view.cartResponse;
	}

	public static BaseActivity getActivity(WeShopCartView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopCartView view)
	{
		return view.handler;
	}

	public static ArrayList getCartItems(WeShopCartView view)
	{
		return view.cartItems;
	}

	public static ArrayList setCartItems(WeShopCartView view, ArrayList value)
	{
		view.cartItems = value;
		return value;
	}

	public static CartItemAdapter getCartAdapter()
	{
		return cartAdapter;
	}

	public static CartItemAdapter setCartAdapter(CartItemAdapter value)
	{
		cartAdapter = value;
		return value;
	}

	public static ListView getListView(WeShopCartView view)
	{
		return view.listView;
	}

	public static TextView getTotalPriceView(WeShopCartView view)
	{
		return view.totalPriceView;
	}

	public static ImageView getIconView(WeShopCartView view)
	{
		return view.iconView;
	}

	public static int getSelectedPosition(WeShopCartView view)
	{
		return view.selectedPosition;
	}

	public static int setSelectedPosition(WeShopCartView view, int value)
	{
		view.selectedPosition = value;
		return value;
	}

	public static long getSelectedId(WeShopCartView view)
	{
		return view.selectedId;
	}

	public static long setSelectedId(WeShopCartView view, long value)
	{
		view.selectedId = value;
		return value;
	}

	public static boolean isRefreshNeeded(WeShopCartView view)
	{
		return view.refreshNeeded;
	}

	public static boolean setRefreshNeeded(WeShopCartView view, boolean value)
	{
		view.refreshNeeded = value;
		return value;
	}
}
