/*
 * Deletes one cart item after a confirmation. A click shows a dialog naming the item's title. OK
 * starts this object on a new thread, and run sends ItemID and SkuID to the delete endpoint, then
 * reloads the cart only when StatusInfo reports success. Cancel only dismisses the dialog. Any
 * failure, including a missing StatusInfo, is only printed, so the cart stays as shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * 点击商品行的"删除": 确认后在后台从购物车中删除这件商品, 再重新载入购物车
 */
final class CartItemDeleteListener implements View.OnClickListener, DialogInterface.OnClickListener, Runnable
{
	private CartItemAdapter adapter;
	private CartItem item;
	private int position;

	CartItemDeleteListener(CartItemAdapter adapter, CartItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v)
	{
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.menu_note).setMessage(adapter.activity.getString(R.string.cart_delete_confirm, item.title))
				.setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, new CartDialogDismissListener(adapter.view)).show();
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(this).start();
	}

	public final void run()
	{
		try {
			ActionResult result = new ActionResult(HttpClient.request(adapter.activity, UrlConfig.getServerUrl(adapter.activity, "")
					+ "/weshop/order/WsShopCartDel." + UrlConfig.pageExtension + "?ItemID=" + item.itemId + "&SkuID=" + item.product.skuId
					+ UrlConfig.getCommonParams(adapter.activity), 0, false, false).getJSONObject("StatusInfo"));
			// loadCart is called from this worker thread, not the UI thread.
			if (result.success)
				WeShopCartView.loadCart(adapter.view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
