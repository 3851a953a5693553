/*
 * Reloads the coupon activity for messages whose what is 1. Every message, that one included, is
 * then passed on to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class CouponHandler extends Handler
{
	private MyCouponActivity activity;

	public CouponHandler(MyCouponActivity couponActivity)
	{
		this.activity = couponActivity;
	}

	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
			MyCouponActivity.reload(this.activity);
		super.handleMessage(msg);
	}
}
