/*
 * Tests the buy-now path end to end against the shop server: a kind-230 action routed from the
 * launcher opens the order page, the count and coupon dialogs reprice it, and submitting starts
 * the pay screen. The pay screen is then driven through its chooser with set Alipay answers, and
 * the order placed page is checked on its own. Each test begins from the registered user that
 * OrderTestSupport sets up. Server state is read back through user() and server.data, so a test's
 * clicks can be checked against the orders and stock they change.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3316484.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.AlipayUtil;

/** Buy now (kind 230, as the item page opens it), pay, and the order placed page (kind 200003). */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest extends OrderTestSupport
{
	/** The order page of the SKU and count, opened from the launcher as the item page's buy now opens it. */
	private BaseActivity buyNow(String params)
	{
		// Routes the action from the launcher, so the order page gets its parameters the same way
		// a real buy-now click passes them; next() then returns the screen the launcher started.
		main home = AppTestSupport.startHome(loginStr);
		ActionItem item = new ActionItem();
		item.actionType = 230;
		item.actionParam = params;
		ActionRouter.openAction(home, item, null);
		return next(home);
	}

	/** An order of two mugs placed on the server; its trade id */
	private String placed() throws Exception
	{
		// The address has to come first because the submit below names ReceiverId 1.
		address("李四", true);
		// The OrderIdentity that the confirm call returns is required by the submit call, so the
		// two calls must run in this order.
		String identity = call("wsOrderConfirm", "ItemID", "1", "SkuID", "101", "BuyCount", "2").getString("OrderIdentity");
		return call("wsOrderSubmit", "ItemId", "1", "SkuId", "101", "BuyCount", "2", "OrderIdentity", identity,
				"ReceiverId", "1").getString("TIDs");
	}

	@Test
	public void buyNowPricesTheSkuForTheReceiverAndCountThenSubmits() throws Exception
	{
		address("李四", true);
		BaseActivity order = buyNow("&ItemID=1&SkuID=101&BuyCount=2");
		View page = order.contentLayout;
		assertEquals("陶瓷马克杯", text(page, R.id.order_item_name));
		assertEquals("白色 350ml", text(page, R.id.order_item_spec));
		assertEquals("李四", text(page, R.id.order_receiver_name));
		// 2 × 29.90, less 5 for buying two, and 10 of freight
		settle(() -> text(page, R.id.order_total).equals("￥64.80"));
		page.findViewById(R.id.order_count_row).performClick();
		Dialog count = ShadowDialog.getLatestDialog();
		// The dialog shows a stock of 5; after three are bought, the last assertion expects the
		// server's stock to be 5 − 3 = 2.
		assertEquals("5", ((android.widget.TextView) count.findViewById(R.id.order_stock)).getText().toString());
		// The new count is typed into the range's edit text and takes effect only when confirmed;
		// the total is then checked again.
		MyRange.getEditText((MyRange) count.findViewById(R.id.range)).setText("3");
		count.findViewById(R.id.btn_confirm).performClick();
		settle(() -> text(page, R.id.order_total).equals("￥96.70"));
		assertEquals("3", text(page, R.id.order_count_text));
		page.findViewById(R.id.order_submit).performClick();
		// Submitting starts WeShopPayActivity for request 60234, carrying the trade id of the
		// order the server just stored and the seller id 2001.
		WeShopPayActivity pay = child(order, 60234, WeShopPayActivity.class);
		JSONObject placed = user("Orders").getJSONObject(0);
		assertEquals(placed.getString("TID"), pay.getIntent().getStringExtra("TIDs"));
		assertEquals(2001, pay.getIntent().getLongExtra("toUID", 0));
		// The server's stored total has to match the 96.70 shown on the page.
		assertEquals(96.7, placed.getDouble("Total"), 0.001);
		assertEquals(2, server.data.getJSONObject("items").getJSONObject("1").getJSONArray("Skus").getJSONObject(0).getInt("Stock"));
	}

	@Test
	public void aCancelledCountIsNotShownWhenTheCountOpensAgain() throws Exception
	{
		address("李四", true);
		View page = buyNow("&ItemID=1&SkuID=101&BuyCount=2").contentLayout;
		page.findViewById(R.id.order_count_row).performClick();
		Dialog count = ShadowDialog.getLatestDialog();
		MyRange range = (MyRange) count.findViewById(R.id.range);
		((ViewGroup) range).getChildAt(2).performClick();
		count.findViewById(R.id.btn_cancel).performClick();
		page.findViewById(R.id.order_count_row).performClick();
		// Reopening the dialog must show the count of 2 that was confirmed last, not the cancelled
		// one.
		assertEquals("2", MyRange.getEditText(range).getText().toString());
	}

	@Test
	public void aCouponTakesThePlaceOfThePromotionAndSubmitNeedsAReceiver() throws Exception
	{
		call("wsDrawCoupon", "key", "ZHOU5");
		// No address is added in this test, so the receiver checks below see an empty address
		// book.
		BaseActivity order = buyNow("&ItemID=3&SkuID=-1&BuyCount=2");
		View page = order.contentLayout;
		assertEquals("￥178.00", text(page, R.id.order_total));
		page.findViewById(R.id.order_submit).performClick();
		// Submitting without a receiver stops at this prompt, and no pay screen is started.
		dialog("请填写收货地址！");
		page.findViewById(R.id.order_coupon_row).performClick();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// The list has two rows: the no-coupon row first and the coupon drawn at the start of the
		// test second.
		settle(() -> list.getChildCount() == 2);
		assertEquals("不使用优惠券", text(list.getChildAt(0), R.id.list_text));
		shadowOf(list).performItemClick(1);
		assertEquals("5元无门槛券", text(page, R.id.order_coupon_text));
		// Picking the 5-yuan coupon takes the total from 178.00 to 178 − 5 = 173.00.
		assertEquals("￥173.00", text(page, R.id.order_total));
		// without an address the receiver row opens the form of a first one
		page.findViewById(R.id.order_receiver).performClick();
		BaseActivity form = child(order, 60234, BaseActivity.class);
		// Kind 211 is the action the receiver row opens when there is no address yet.
		assertEquals(211, ((ActionItem) form.getIntent().getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void payAnswersUnpaidUnlessTheTestSetsItPaid() throws Exception
	{
		String tid = placed();
		unnamed.UrlConfig.loginStr = loginStr;  // the login that the launcher stores
		// The pay types come from the server's order rules and are passed to the pay screen as a
		// list extra.
		ArrayList<ActionItem> types = ActionItem.parseList(server.data.getJSONObject("orderRules").getJSONArray("PayTypes"));
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, new Intent().putExtra("TIDs", tid)
				.putExtra("PayTypeList", types).putExtra("toUID", 2001L)).setup().get();
		assertEquals("订单 " + tid + " 待付款", text(pay.contentLayout, R.id.pay_text));
		// The pay screen opens its chooser on start. Before setAnswer the Alipay answer is not
		// 9000 (tearDown resets it to 6001), so choosing item 0 leaves the order unpaid.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		dialog("未付款：支付已取消");
		assertEquals("unpaid", user("Orders").getJSONObject(0).getString("State"));
		// UnionPay's plug-in is not there
		pay.findViewById(R.id.pay_choose).performClick();
		// Item 1 is UnionPay, which only asks to install its plug-in.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		dialog("尚未安装银联支付控件，是否安装？");
		// With the answer 9000, paying finishes the screen with RESULT_OK and the server marks the
		// order paid.
		AlipayUtil.setAnswer("9000");
		pay.findViewById(R.id.pay_choose).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		waitFor(pay::isFinishing);
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertEquals("paid", user("Orders").getJSONObject(0).getString("State"));
		// leaving the pay page shows the order placed
		BaseActivity done = next(pay);
		assertEquals(200003, ((ActionItem) done.getIntent().getSerializableExtra("ActionItem")).actionType);
		assertEquals("订单号：" + tid, text(done.contentLayout, R.id.finish_orders));
	}

	@Test
	public void orderPlacedGoesHomeToMyOrdersAndToTheSeller()
	{
		ActionItem item = new ActionItem();
		item.actionType = 200003;
		// Builds the kind-200003 page directly, passing buyok, the trade id and the seller id as
		// the pay screen would.
		BaseActivity done = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)
				.putExtra("buyok", true).putExtra("TIDs", "100001").putExtra("toUID", 2001L)).setup().get();
		assertEquals("下单成功", text(done.contentLayout, R.id.finish_title));
		// The page sets result code 1 as soon as it is created, before any button is clicked.
		assertEquals(1, shadowOf(done).getResultCode());
		done.findViewById(R.id.finish_home).performClick();
		assertEquals(main.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		done.findViewById(R.id.finish_my_orders).performClick();
		// My orders opens kind 232 with FilterType=0.
		ActionItem orders = (ActionItem) shadowOf(done).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(232, orders.actionType);
		assertEquals("FilterType=0", orders.actionParam);
		done.findViewById(R.id.finish_message).performClick();
		BaseActivity talk = next(done);
		// The message button passes the seller id from the toUID extra on to the new page as its
		// action parameter.
		assertEquals("&toUID=2001", ((ActionItem) talk.getIntent().getSerializableExtra("ActionItem")).actionParam);
		assertTrue(talk.contentLayout.getChildCount() > 0);
	}
}
