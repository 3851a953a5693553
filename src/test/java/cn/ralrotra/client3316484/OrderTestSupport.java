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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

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
		server.stop();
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
		T child = Robolectric.buildActivity(type, started[0].intent).setup().get();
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
