/*
 * Touch handler for a cart row's label that records the row's position and its item id on the cart
 * view, so the adapter can give that row focus on the next bind.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCartView;

final class ItemTouchListener implements View.OnTouchListener
{
	private int position;
	private CartItemAdapter adapter;
	
	ItemTouchListener(CartItemAdapter cartItemAdapter, int position)
	{
		adapter = cartItemAdapter;
		this.position = position;
	}
	
	// remember which row was touched
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		WeShopCartView.setSelectedPosition(adapter.view, position);
		// The id is read through the position just stored. Returning false lets the touch go on to
		// click and focus handling.
		WeShopCartView.setSelectedId(adapter.view, ((CartItem) adapter.items.get(WeShopCartView.getSelectedPosition(adapter.view))).itemId);
		return false;
	}
}
