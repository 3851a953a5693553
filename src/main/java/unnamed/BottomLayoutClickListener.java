/*
 * On click, opens the tapped cart item's product page as action type 200001, with "&ItemID=" and
 * the item title.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * 点击商品行的商品: 打开商品页 (种类200001); 它返回时购物车重新载入
 */
final class BottomLayoutClickListener implements View.OnClickListener
{
	private CartItemAdapter adapter;
	private CartItem item;

	BottomLayoutClickListener(CartItemAdapter adapter, CartItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v)
	{
		open(adapter, item.itemId, item.title);
	}

	static void open(CartItemAdapter adapter, long itemId, String title)
	{
		ActionItem product = new ActionItem();
		product.actionType = 200001;
		product.name = title;
		product.actionParam = "&ItemID=" + itemId;
		// The cart view is flagged for refresh before the page starts, so the flag is already set
		// when the user comes back.
		WeShopCartView.setRefreshNeeded(adapter.view, true);
		ActionRouter.start(adapter.activity, product, 1, null, null);
	}
}
