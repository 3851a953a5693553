package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.ralrotra.client3316484.MyCouponActivity;
import cn.ralrotra.client3316484.R;

/**
 * Accepts the coupon with this log id on the server and asks the activity to reload.
 */
public final class AcceptCouponTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;

	public AcceptCouponTask(MyCouponActivity couponActivity, int logId)
	{
		this.activity = couponActivity;
		this.logId = logId;
	}

	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(this.activity);
			ActionResult result = new ActionResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + this.logId + UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
			// The reload is sent through the activity handler, so it runs on that handler's
			// thread. A failed status sends no reload; a failed request says so.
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
			MyCouponActivity.getHandler(this.activity).post(() -> Toast.makeText(MyCouponActivity.getContext(this.activity), R.string.request_error, Toast.LENGTH_SHORT).show());
		}
	}
}
