package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ShopUncollectRunnable implements Runnable {
	final WeShopDetailPageView view;
	
	public ShopUncollectRunnable(WeShopDetailPageView view) {
		super();
		this.view = view;
	}

	/**
	 * ShopUncollectSuccessRunnable is posted only on success; a failed status or an exception gives no
	 * callback, and exceptions are only logged.
	 */
	@Override
	public final void run() {
		try {
	        ApiResult result = ApiClient.uncollectShop(view.getContext(),
	        		WeShopDetailPageView.getPageData(view).shop.collect.params);
	        if (result.status.success) {
	        	WeShopDetailPageView.getUiHandler(view).post(new ShopUncollectSuccessRunnable(this, result));
	        }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
	}
}
