/*
 * Records the touched row's position in the adapter's selectedPosition. Returning false lets the
 * view still handle the touch, so the box keeps its normal focus behaviour.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸留言框: 记下它的位置, 重新绑定后它仍有焦点
 */
final class CartItemTouchListener implements View.OnTouchListener
{
	private OrderCartAdapter adapter;
	private int position;

	CartItemTouchListener(OrderCartAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		adapter.selectedPosition = position;
		return false;
	}
}
