/*
 * Drives the cart and its checkout against the test shop server. Each test fills the cart through
 * server calls and opens it from the side menu. It then checks the rows, the total of the
 * selection, deleting a row and opening a product, and that the cart reloads afterwards. The
 * checkout tests follow the order screen through goods lines, freight, coupons and the choice of
 * receiver. They end with the submit that places the order, opens payment and returns result code
 * 10009 to the cart. Views fill asynchronously, so tests poll with settle or waitFor before
 * asserting.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ReceiverInfo;

/** The cart that the menu's 购物车 opens, and its checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends OrderTestSupport
{
	/**
	 * Opens the cart from row 6 of the side menu, the row titled 购物车.
	 */
	private BaseActivity openCart()
	{
		return menuItem(6, "购物车");
	}

	/**
	 * Waits until the cart shows the given number of rows, selects them all and checks out; the
	 * order screen is the child started with request code 60123.
	 */
	private BaseActivity checkout(BaseActivity cart, int rows)
	{
		list(cart, R.id.cart_list, rows);
		cart.findViewById(R.id.cart_select_all).performClick();
		cart.findViewById(R.id.cart_checkout).performClick();
		return child(cart, 60123, BaseActivity.class);
	}

	@Test
	public void cartShowsItsItemsAndTotalsTheSelection() throws Exception
	{
		// Item 1 with SKU 101, two of it, plus item 3 with SKU -1, one of it; the first row is the
		// mug.
		call("wsShopCartAdd", "ItemID", "1", "SkuId", "101", "Num", "2");
		call("wsShopCartAdd", "ItemID", "3", "SkuId", "-1", "Num", "1");
		BaseActivity cart = openCart();
		ListView list = list(cart, R.id.cart_list, 2);
		View row = list.getChildAt(0);
		assertEquals("陶瓷马克杯", text(row, R.id.title));
		assertEquals("￥29.90", text(row, R.id.price));
		assertEquals("白色 350ml  数量: 2", text(row, R.id.subtitle));
		// Selecting only the first row totals 29.90 × 2 = 59.80.
		row.findViewById(R.id.topLayout).performClick();
		assertEquals("59.80", text(cart.contentLayout, R.id.cart_total));
		cart.findViewById(R.id.cart_select_all).performClick();
		// Select-all adds the second row, so the total of 148.80 leaves 89.00 for it.
		assertEquals("148.80", text(cart.contentLayout, R.id.cart_total));
		// A second tap on select-all clears the selection and the total drops to 0.00; checkout
		// with nothing selected only shows a toast.
		cart.findViewById(R.id.cart_select_all).performClick();
		assertEquals("0.00", text(cart.contentLayout, R.id.cart_total));
		cart.findViewById(R.id.cart_checkout).performClick();
		assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCartShowsItsEmptyLayout()
	{
		BaseActivity cart = openCart();
		// An empty cart shows layoutEmpty1 and hides the layout of the rows.
		settle(() -> cart.findViewById(R.id.layoutEmpty1).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, cart.findViewById(R.id.layoutNonempty).getVisibility());
	}

	@Test
	public void failedLoadOffersToRetry()
	{
		BaseActivity cart = openCart();
		// The first load must finish before the server stops, so that only the reload triggered
		// below fails.
		settle(() -> cart.findViewById(R.id.layoutEmpty1).getVisibility() == View.VISIBLE);
		server.stop();
		shadowOf(cart).callOnActivityResult(60123, 10009, null); // back from a placed order: the cart reloads
		AlertDialog error = dialog("请求失败，请稍后再试");
		// The failure dialog's neutral button is the retry.
		assertEquals("重试", error.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void rowsDeleteAnItemAndOpenTheProductAfterWhichTheCartReloads() throws Exception
	{
		call("wsShopCartAdd", "ItemID", "1", "SkuId", "101", "Num", "2");
		call("wsShopCartAdd", "ItemID", "3", "SkuId", "-1", "Num", "1");
		BaseActivity cart = openCart();
		ListView list = list(cart, R.id.cart_list, 2);
		// The status view of the second row asks before deleting; confirming leaves one row on
		// screen and one item in the user's cart on the server.
		list.getChildAt(1).findViewById(R.id.status).performClick();
		AlertDialog confirm = dialog("从购物车中删除“不锈钢保温壶”？");
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		list(cart, R.id.cart_list, 1);
		assertEquals(1, user("Cart").length());
		// The bottom of a row opens its product as the child with request code 60234.
		list.getChildAt(0).findViewById(R.id.bottomLayout).performClick();
		BaseActivity item = child(cart, 60234, BaseActivity.class);
		assertEquals("陶瓷马克杯", item.titleText.getText().toString());
		// Counts the cart loads before the product closes, so that coming back can be shown to
		// cause exactly one more load.
		int loads = Collections.frequency(server.requests, "/weshop/order/WsShopCart.aspx");
		item.finish();
		returnFrom(item);
		waitFor(() -> Collections.frequency(server.requests, "/weshop/order/WsShopCart.aspx") == loads + 1);
	}

	@Test
	public void checkoutShowsTheShopsGoodsFreightCouponAndReceiver() throws Exception
	{
		address("李四", true);
		address("王五", false);
		call("wsDrawCoupon", "key", "ZHOU5");
		call("wsShopCartAdd", "ItemID", "1", "SkuId", "101", "Num", "2");
		BaseActivity order = checkout(openCart(), 1);
		// Two rows: the shop's header at index 0, then its one goods line.
		ListView lines = list(order, R.id.order_cart_list, 2);
		assertEquals("生活小铺", text(lines.getChildAt(0), R.id.order_cart_title));
		View line = lines.getChildAt(1);
		assertEquals("陶瓷马克杯", text(line, R.id.order_cart_name));
		assertEquals("2件  ", text(line, R.id.order_count));
		assertEquals("￥59.80", text(line, R.id.order_subtotal));
		assertEquals("白色 350ml", text(line, R.id.order_cart_note));
		// the default receiver, 王五, and the freight of two items to it
		assertEquals("收货人： 王五  一号路", text(order.contentLayout, R.id.order_cart_receiver_name));
		// Freight is fetched separately, so the total is polled until it reaches 59.80 + 10.00
		// freight = 69.80.
		settle(() -> text(order.contentLayout, R.id.order_cart_total).equals("￥69.80"));
		assertEquals("￥10.00", text(lines.getChildAt(1), R.id.order_cart_extra_text));
		// the coupon of 5
		lines.getChildAt(1).findViewById(R.id.order_cart_promo).performClick();
		AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView choices = (ListView) shadowOf(coupons).getView();
		// The coupon dialog lists two choices; the 5 coupon is at index 1, and choosing it gives
		// 69.80 − 5.00 = 64.80.
		settle(() -> choices.getChildCount() == 2);
		assertEquals("5元无门槛券", text(choices.getChildAt(1), R.id.list_text));
		shadowOf(choices).performItemClick(1);
		assertEquals("￥64.80", text(order.contentLayout, R.id.order_cart_total));
		// another receiver from the address list
		order.findViewById(R.id.order_cart_receiver).performClick();
		BaseActivity addresses = child(order, 60234, BaseActivity.class);
		// The address screen's list sits two levels down in its content layout; row 0 is 李四.
		ListView rows = (ListView) ((android.view.ViewGroup) addresses.contentLayout.getChildAt(0)).getChildAt(0);
		settle(() -> rows.getChildCount() == 2);
		rows.getChildAt(0).findViewById(R.id.address_select).performClick();
		returnFrom(addresses);
		assertEquals("收货人： 李四  一号路", text(order.contentLayout, R.id.order_cart_receiver_name));
		// Changing the receiver fetches freight a second time, after the fetch made when the order
		// screen opened.
		waitFor(() -> Collections.frequency(server.requests, "/weshop/order/WsOrderCartYunfeiCalculator.aspx") == 2);
	}

	@Test
	public void couponBelowItsThresholdTakesNothingOff() throws Exception
	{
		address("李四", true);
		call("wsDrawCoupon", "key", "XIN10"); // 10 off from 100
		call("wsShopCartAdd", "ItemID", "1", "SkuId", "101", "Num", "2");
		BaseActivity order = checkout(openCart(), 1);
		ListView lines = list(order, R.id.order_cart_list, 2);
		settle(() -> text(order.contentLayout, R.id.order_cart_total).equals("￥69.80"));
		lines.getChildAt(1).findViewById(R.id.order_cart_promo).performClick();
		ListView choices = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		settle(() -> choices.getChildCount() == 2);
		shadowOf(choices).performItemClick(1);
		assertEquals("￥69.80", text(order.contentLayout, R.id.order_cart_total));
	}

	@Test
	public void submitNeedsAReceiverThenPlacesTheOrderAndOpensPayment() throws Exception
	{
		call("wsShopCartAdd", "ItemID", "1", "SkuId", "101", "Num", "2");
		BaseActivity cart = openCart();
		BaseActivity order = checkout(cart, 1);
		// Submitting without any receiver stops at the dialog that asks for an address.
		order.findViewById(R.id.order_cart_submit).performClick();
		dialog("请填写收货地址！");
		// no address yet: the receiver row opens the form of a first address
		order.findViewById(R.id.order_cart_receiver).performClick();
		BaseActivity form = child(order, 60234, BaseActivity.class);
		// With no address stored, the receiver row opens a form whose ActionItem has type 211.
		assertEquals(211, ((ActionItem) form.getIntent().getSerializableExtra("ActionItem")).actionType);
		address("张三", true);
		ReceiverInfo added = new ReceiverInfo(user("Receivers").getJSONObject(0));
		// Stands in for the form's own save: the receiver just added on the server is handed back
		// with result code 10003.
		form.setResult(10003, new Intent().putExtra("ReceiverInfo", added));
		form.finish();
		returnFrom(form);
		ListView lines = list(order, R.id.order_cart_list, 2);
		((TextView) lines.getChildAt(0).findViewById(R.id.order_cart_comment)).setText("周末送货");
		order.findViewById(R.id.order_cart_submit).performClick();
		WeShopPayActivity pay = child(order, 60234, WeShopPayActivity.class);
		JSONObject placed = user("Orders").getJSONObject(0);
		assertEquals(placed.getString("TID"), pay.getIntent().getStringExtra("TIDs"));
		assertEquals("周末送货", placed.getString("Comment"));
		assertEquals("unpaid", placed.getString("State"));
		// The placed order totals 59.80 of goods plus 10.00 freight; the cart on the server is
		// emptied and payment gets the order's TID.
		assertEquals(69.8, placed.getDouble("Total"), 0.001);
		assertEquals(0, user("Cart").length());
		// the same checkout can't be submitted twice
		order.findViewById(R.id.order_cart_submit).performClick();
		dialog("订单已提交，请勿重复提交");
		// back in the cart, which the submit told to reload
		assertEquals(10009, shadowOf(order).getResultCode());
		order.finish();
		returnFrom(order);
		settle(() -> cart.findViewById(R.id.layoutEmpty1).getVisibility() == View.VISIBLE);
	}
}
