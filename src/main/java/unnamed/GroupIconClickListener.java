/*
 * Toggles from the header row's state: every cart row with the header's groupId, the header
 * included, gets the opposite of header.selected, then the cart total is recalculated.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * 点击店铺标题行的勾选图标: 选中或取消这个店铺的全部商品
 */
final class GroupIconClickListener implements View.OnClickListener
{
	private CartItemAdapter adapter;
	private int position;

	GroupIconClickListener(CartItemAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v)
	{
		CartItem header = (CartItem) adapter.items.get(position);
		// E.g. an unselected header makes every row of its group selected, even rows that were
		// already selected.
		boolean selected = !header.selected;
		for (Object row : adapter.items)
			if (((CartItem) row).groupId == header.groupId)
				((CartItem) row).selected = selected;
		WeShopCartView.updateTotal(adapter.view);
	}
}
