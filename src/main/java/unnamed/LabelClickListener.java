/*
 * Looks up the cart item at the position the cart view recorded. It then opens the recorded id
 * with that item's title through BottomLayoutClickListener.open.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * 点击商品编号: 打开触摸时记下的商品
 */
final class LabelClickListener implements View.OnClickListener
{
	private CartItemAdapter adapter;

	LabelClickListener(CartItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View v)
	{
		// Both values are read from the view at click time; the position must be a valid index
		// into adapter.items, or get throws.
		CartItem item = (CartItem) adapter.items.get(WeShopCartView.getSelectedPosition(adapter.view));
		BottomLayoutClickListener.open(adapter, WeShopCartView.getSelectedId(adapter.view), item.title);
	}
}
