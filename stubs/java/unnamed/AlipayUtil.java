/*
 * Stand-in for the Alipay payment client (billing is not rebuilt): it is handed the order string
 * and answers at once, through the handler, that nothing was paid ("resultStatus={6001}"). Only a
 * test's own call to setAnswer gives another answer; with "9000" (paid) it also sends the payment
 * service's notice to the order string's notify_url, as the service does.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class AlipayUtil
{
	private static String answer = "6001";

	/** for tests only: the status the next payments answer */
	public static void setAnswer(String status)
	{
		answer = status;
	}

	/**
	 * Pays the order string; the result "resultStatus={..};memo={..};result={order string}" comes to the handler as message "what".
	 */
	public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity)
	{
		final String status = answer;
		new Thread(new Runnable() {
			public void run()
			{
				if (status.equals("9000"))
					notifyPaid(orderInfo);
				handler.sendMessage(handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={" + orderInfo + "}"));
			}
		}).start();
		return true;
	}

	private static void notifyPaid(String orderInfo)
	{
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(value(orderInfo, "notify_url") + "?TIDs="
					+ URLEncoder.encode(value(orderInfo, "out_trade_no"), "UTF-8") + "&Sign=" + value(orderInfo, "sign")).openConnection();
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** the value of key="value" in the order string */
	private static String value(String orderInfo, String key)
	{
		int at = orderInfo.indexOf(key + "=\"") + key.length() + 2;
		return orderInfo.substring(at, orderInfo.indexOf('"', at));
	}
}
