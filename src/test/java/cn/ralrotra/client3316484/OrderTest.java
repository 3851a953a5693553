/*
 * Tests the order screens reached from the menu's order centre: the paged list with its state
 * filter, an order's detail, paying from the detail, and the carrier tracking with its day labels.
 * Orders are placed straight on the server through the helpers in OrderTestSupport, then read back
 * on screen. The shipped() helper sets the first order paid and feeds it tracking entries. Receipt
 * confirmations and payments are checked against the state the server stores.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.AlipayUtil;

/** My orders (kind 232) from the menu's 订单中心, an order's detail (19) and its tracking (20). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends OrderTestSupport
{
	/** A paid order that the carrier has taken: entries of two days ago, yesterday (two) and now */
	private void shipped(String tid) throws Exception
	{
		// The order is marked paid on the server first, so the tracking entries below belong to an
		// order that is waiting for receipt.
		user("Orders").getJSONObject(0).put("State", "paid");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd ");
		// d is one day in milliseconds (24 × 3600 × 1000); the dates are computed from the current
		// time so that the list's today and yesterday labels match.
		long now = System.currentTimeMillis(), d = 86400000L;
		String[][] entries = { { day.format(new Date(now - 2 * d)) + "10:00:00", "已揽件" }, { day.format(new Date(now - d)) + "08:00:00", "运输中" },
				{ day.format(new Date(now - d)) + "21:30:00", "到达深圳" }, { new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)), "派送中" } };
		for (String[] entry : entries)
			server.reply("logisticNotify", java.util.Map.of("TID", tid, "Time", entry[0], "Content", entry[1]));
	}

	@Test
	public void myOrdersListTwentyAPageLoadMoreOnScrollFilterByStateAndConfirmReceipt() throws Exception
	{
		address("李四", true);
		// Places 21 orders; item ids cycle through 3 to 22, so i = 20 buys item 3 again.
		for (int i = 0; i < 21; i++)
			order(Integer.toString(3 + i % 20));
		BaseActivity orders = myOrders();
		assertEquals("我的订单", orders.titleText.getText().toString());
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		settle(() -> list.getAdapter() != null && list.getChildCount() > 0);
		// Only the first page of 20 is loaded at first.
		assertEquals(20, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("生活小铺", text(first, R.id.order_title));
		assertEquals("待付款", text(first, R.id.order_status));
		assertEquals("￥89.00", text(first, R.id.order_price));
		assertEquals("￥97.00", text(first, R.id.order_total));
		assertEquals("共1件商品", text(first, R.id.order_count));
		assertEquals("付款", text(first, R.id.order_action2));
		list.setSelection(19);
		// Selecting row 19, the last row loaded, makes the list fetch the next page, which holds
		// the 21st order.
		settle(() -> list.getAdapter().getCount() == 21);
		// the shipped order among those that wait for receipt, confirmed from its row
		shipped(user("Orders").getJSONObject(0).getString("TID"));
		ActionItem waiting = new ActionItem();
		waiting.actionType = 232;
		waiting.actionParam = "FilterType=5";
		// FilterType=5 lists only the orders waiting for receipt, so the one shipped order is
		// expected to be the only row.
		ActionRouter.openAction(orders, waiting, null);
		BaseActivity shippedOrders = next(orders);
		ListView only = list(shippedOrders, R.id.order_list, 1);
		assertEquals("待收货", text(only.getChildAt(0), R.id.order_status));
		only.getChildAt(0).findViewById(R.id.order_action2).performClick();
		dialog("确定确认收货吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog("已确认收货");
		// Once receipt is confirmed the filtered list is empty, its empty view shows, and the
		// server's state becomes received.
		settle(() -> shippedOrders.findViewById(R.id.order_list_none).getVisibility() == View.VISIBLE);
		assertEquals("received", user("Orders").getJSONObject(0).getString("State"));
	}

	@Test
	public void anOrderOpensItsDetailAndPayingItRefreshesTheDetail() throws Exception
	{
		address("李四", true);
		String tid = order("3");
		BaseActivity orders = myOrders();
		list(orders, R.id.order_list, 1).getChildAt(0).performClick();
		BaseActivity detail = next(orders);
		settle(() -> text(detail.contentLayout, R.id.order_detail_head).equals("订单号：" + tid + "　待付款"));
		// The detail list has two rows: the item row and the totals row.
		ListView rows = list(detail, R.id.order_detail_list, 2);
		assertEquals("不锈钢保温壶", text(rows.getChildAt(0), R.id.item_name));
		assertEquals("￥89.00", text(rows.getChildAt(0), R.id.price));
		assertEquals("数量：1", text(rows.getChildAt(0), R.id.quantity));
		assertEquals("￥97.00", text(rows.getChildAt(1), R.id.orderdetaltotal));
		// The total of 97.00 is the item's 89.00 plus 8.00 of freight.
		assertEquals("￥8.00", text(rows.getChildAt(1), R.id.orderdetalfreight));
		assertTrue(text(rows.getChildAt(1), R.id.detal_shipping_address).startsWith("李四 13800000000\n"));
		// a row opens its item
		rows.getChildAt(0).performClick();
		assertTrue(next(detail).getIntent().hasExtra("WeShopItemInfo"));
		((ViewGroup) detail.findViewById(R.id.order_detail_actions)).getChildAt(0).performClick();
		// The first action button of an unpaid order starts PaylistActivity for request 60234.
		PaylistActivity pay = child(detail, 60234, PaylistActivity.class);
		AlipayUtil.setAnswer("9000");
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Passes the pay screen's result back to the detail; the detail must then reload and show
		// the paid state.
		returnFrom(pay);
		settle(() -> text(detail.contentLayout, R.id.order_detail_head).endsWith("待发货"));
	}

	@Test
	public void aShippedOrderShowsItsTrackingByDayAndItsReceiptIsConfirmedFromTheDetail() throws Exception
	{
		address("李四", true);
		shipped(order("3"));
		BaseActivity orders = myOrders();
		list(orders, R.id.order_list, 1).getChildAt(0).performClick();
		BaseActivity detail = next(orders);
		settle(() -> text(detail.contentLayout, R.id.order_detail_head).endsWith("待收货"));
		ViewGroup actions = (ViewGroup) detail.findViewById(R.id.order_detail_actions);
		// On a shipped order the second action button opens the tracking and the first confirms
		// receipt.
		actions.getChildAt(1).performClick();
		BaseActivity tracking = next(detail);
		ListView entries = list(tracking, R.id.logistic_list, 4);
		String[] labels = new String[4];
		for (int i = 0; i < 4; i++)
			labels[i] = entries.getChildAt(i).findViewById(R.id.logistic_date).getVisibility() == View.VISIBLE ? text(entries.getChildAt(i), R.id.logistic_date) : "";
		String twoDaysAgo = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
		// The entries are listed newest first: now (today), yesterday 21:30 (yesterday), yesterday
		// 08:00 (no label), then the entry of two days ago with its month and day.
		assertEquals("今天,昨天,," + twoDaysAgo, String.join(",", labels));
		assertEquals("21:30", text(entries.getChildAt(1), R.id.logistic_time));
		assertEquals("到达深圳", text(entries.getChildAt(1), R.id.list_text));
		// The time in transit counts from the first entry, two days ago at 10:00, so the day count
		// depends on the clock: at 09:00 it reads 1 day and 23 hours, at 11:00 it reads 2 days and
		// 1 hour.
		assertTrue(text(tracking.contentLayout, R.id.logistic_summary).matches("已运输[12]天\\d+小时"));
		actions.getChildAt(0).performClick();
		dialog("已确认收货");
		// After receipt is confirmed the detail reloads and shows the order waiting for a review.
		settle(() -> text(detail.contentLayout, R.id.order_detail_head).endsWith("待评价"));
	}
}
