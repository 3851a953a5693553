/*
 * Gives a touched row the pressed colour on ACTION_DOWN and restores the normal colour on
 * ACTION_UP or ACTION_CANCEL; other actions such as moves leave the colour as it is.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.R;

/**
 * 按下的一项换成按下的颜色, 抬起或移开时换回; 点击仍由一项处理
 */
final class FeedItemTouchListener implements View.OnTouchListener
{
	private FeedItemAdapter adapter;

	FeedItemTouchListener(FeedItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			view.setBackgroundColor(view.getResources().getColor(R.color.city_row_normal));
		// Returning false leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}
}
