/*
 * Background task that asks the server to reject the coupon log entry logId. When the returned
 * StatusInfo reports success, it sends message code 1 to the coupon activity's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class RejectCouponTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;

	public RejectCouponTask(MyCouponActivity couponActivity, int logId)
	{
		this.activity = couponActivity;
		this.logId = logId;
	}

	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(this.activity);
			ActionResult result = new ActionResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));

			// A failed status sends nothing. Any request or parse exception is only logged, with
			// no message to the user.
			if (result.success)
			{
				Message message = new Message();
				message.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
