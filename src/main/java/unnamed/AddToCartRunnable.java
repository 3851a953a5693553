/*
 * Performs the add-to-cart request off the UI thread for the item, SKU and quantity currently
 * chosen on the detail page. It then hands the outcome to a UI-thread runnable:
 * AddToCartSuccessRunnable, AddToCartFailureRunnable or AddToCartErrorRunnable.
 * AddToCartClickListener starts it after showing the loading dialog, and both the normal path and
 * the exception path dismiss that dialog.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {

	final AddToCartClickListener listener;

	public final void run()
	{
		try {
			BaseActivity activity = WeShopDetailPageView
					.getActivity(listener.detailView);
			long itemId = WeShopDetailPageView.getItemId(listener.detailView);
			long skuId = WeShopDetailPageView.getSkuId(listener.detailView);
			int value = WeShopDetailPageView
					.getQuantityPicker(listener.detailView).getValue();
			// The query carries ItemID, SkuId and Num before the common parameters; e.g. item 5,
			// SKU 9 and quantity 2 give ?ItemID=5&SkuId=9&Num=2 after the WsShopCartAdd page path.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(UrlConfig.getServerUrl(activity, ""));
			stringBuilder.append("/weshop/order/WsShopCartAdd.");
			stringBuilder.append(UrlConfig.pageExtension);
			stringBuilder.append("?ItemID=");
			stringBuilder.append(itemId);
			stringBuilder.append("&SkuId=");
			stringBuilder.append(skuId);
			stringBuilder.append("&Num=");
			stringBuilder.append(value);
			stringBuilder.append(UrlConfig.getCommonParams(activity));
			String url = stringBuilder.toString();
			CartAddResult cartAddResult = new CartAddResult(
					HttpClient.request(activity, url, 0, true, false));
			if (cartAddResult.status.success) {
				// A successful reply with a cart count of zero or less posts nothing, so no toast
				// appears and the cart badge keeps its old value.
				if (cartAddResult.cartCount > 0)
					WeShopDetailPageView
							.getUiHandler(listener.detailView)
							.post(new AddToCartSuccessRunnable(this,
									cartAddResult));
			} else {
				WeShopDetailPageView.getUiHandler(listener.detailView).post(
						new AddToCartFailureRunnable(this, cartAddResult));
			}
			WeShopDetailPageView.getLoadingDialog(listener.detailView)
					.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(listener.detailView)
					.dismiss();
			WeShopDetailPageView.getUiHandler(listener.detailView).post(
					new AddToCartErrorRunnable(this, e));
		}
	}

	AddToCartRunnable(AddToCartClickListener clickListener)
	{
		super();
		listener = clickListener;
	}
}
