package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ImageLoadRunnable implements Runnable {
	final WeShopDetailPageView view;
	
	public ImageLoadRunnable(WeShopDetailPageView view) {
		super();
		this.view = view;
	}

	/**
	 * CollectSuccessRunnable is posted only on success; a failed status or an exception gives no
	 * callback, and exceptions are only logged.
	 */
	@Override
	public final void run() {
		try {
	        ApiResult result = ApiClient.collect(view.getContext(),
	        		WeShopDetailPageView.getPageData(view).shop.collect.params);
	        if (result.status.success) {
	        	WeShopDetailPageView.getUiHandler(view).post(new CollectSuccessRunnable(this, result));
	        }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
	}
}
