package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;
import unnamed.AlipayUtil;

/** The server stand-in with a registered user, and the steps the cart and order tests share. */
abstract class OrderTestSupport
{
	ShopServer server;
	String loginStr;
	/** each screen started for a result: its parent and the request */
	private static final Map<Activity, Object[]> parents = new HashMap<Activity, Object[]>();

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
		AlipayUtil.setAnswer("6001");
	}

	JSONObject call(String page, String... pairs) throws Exception
	{
		Map<String, String> q = new HashMap<String, String>(Map.of("LoginStr", loginStr));
		for (int i = 0; i < pairs.length; i += 2)
			q.put(pairs[i], pairs[i + 1]);
		return server.reply(page, q);
	}

	/** Adds an address in 深圳市 (or 杭州市) for the user on the server. */
	void address(String name, boolean shenzhen) throws Exception
	{
		call("wsReceiverAdd", "Province", shenzhen ? "440000" : "330000", "City", shenzhen ? "440300" : "330100", "District",
				shenzhen ? "440305" : "330106", "receiverName", name, "mobileNumber", "13800000000", "address", "一号路", "IsDefault", "true");
	}

	JSONArray user(String list) throws Exception
	{
		return server.users.get(loginStr).getJSONArray(list);
	}

	/** An order of the item bought now, placed on the server; its trade id */
	String order(String itemId) throws Exception
	{
		String identity = call("wsOrderConfirm", "ItemID", itemId, "BuyCount", "1").getString("OrderIdentity");
		return call("wsOrderSubmit", "ItemId", itemId, "BuyCount", "1", "OrderIdentity", identity, "ReceiverId", "1").getString("TIDs");
	}

	/** From the launcher: the first home cell's page, its menu, the menu's row of the title. */
	BaseActivity menuItem(int row, String title)
	{
		main home = AppTestSupport.startHome(loginStr);
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		BaseActivity page = next(home);
		page.findViewById(R.id.tile_bar_right_btn).performClick();
		ListView menu = (ListView) page.slidingMenu.getChildAt(0);
		settle(() -> menu.getChildCount() > row);
		assertEquals(title, text(menu.getChildAt(row), R.id.lv_menu_item_title));
		menu.getChildAt(row).performClick();
		return next(page);
	}

	/** My orders, the menu's 订单中心 */
	BaseActivity myOrders()
	{
		return menuItem(7, "订单中心");
	}

	static ListView list(BaseActivity screen, int id, int rows)
	{
		ListView list = (ListView) screen.findViewById(id);
		settle(() -> list.getChildCount() == rows);
		return list;
	}

	static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Waits for the screen the activity starts for the request, and starts it. */
	static <T extends Activity> T child(Activity parent, int requestCode, Class<T> type)
	{
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (started[0] = shadowOf(parent).getNextStartedActivityForResult()) != null && started[0].requestCode == requestCode);
		assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
		// the intent's extras are copied, as they are between two activities
		android.os.Parcel parcel = android.os.Parcel.obtain();
		started[0].intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		T child = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		parents.put(child, new Object[] { parent, requestCode });
		return child;
	}

	/** The finished screen's result goes to the screen that started it. */
	static void returnFrom(Activity child)
	{
		waitFor(child::isFinishing);
		Object[] parent = parents.get(child);
		shadowOf((Activity) parent[0]).callOnActivityResult((Integer) parent[1], shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static AlertDialog dialog(String message)
	{
		settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

}
