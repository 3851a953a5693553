/*
 * On click, flips a cart item's selection, records it by row position and recomputes the cart
 * total.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * 点击商品行的勾选区: 选中或取消这件商品, 重新合计
 */
final class TopLayoutClickListener implements View.OnClickListener
{
	private CartItemAdapter adapter;
	private CartItem item;
	private int position;

	TopLayoutClickListener(CartItemAdapter adapter, CartItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v)
	{
		item.selected = !item.selected;
		// checkedMap mirrors item.selected by position, so the total computed next sees the new
		// state.
		adapter.view.checkedMap.put(Integer.valueOf(position), Boolean.valueOf(item.selected));
		WeShopCartView.updateTotal(adapter.view);
	}
}
