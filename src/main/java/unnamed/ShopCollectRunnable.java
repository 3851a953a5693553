/*
 * Sends the collect-shop request off the UI thread, using the id from the page data's
 * collect.cancelInfo. On a successful status it posts ShopCollectSuccessRunnable to the UI
 * handler. A failed status posts nothing and an exception is only printed, so this code leaves the
 * page unchanged in both cases.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ShopCollectRunnable implements Runnable {

    final WeShopDetailPageView detailView;

    public final void run()
    {
        try{
        	BaseActivity activity = WeShopDetailPageView.getActivity(detailView);
            ApiResult result = 
            		ApiClient.collectShop(activity, WeShopDetailPageView.getPageData(detailView).collect.cancelInfo.id);
            if(result.status.success)
                WeShopDetailPageView.getUiHandler(detailView).post(new ShopCollectSuccessRunnable(this, result));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public ShopCollectRunnable(WeShopDetailPageView detailPageView)
    {
        super();
    	detailView = detailPageView;
    }
}
