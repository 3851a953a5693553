/*
 * Applies a successful shop collect to the detail page: shows the collected toast, relabels the
 * collect button and marks the page data collected.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class ShopCollectSuccessRunnable implements Runnable {

    private ShopCollectRunnable task;
    private ApiResult result;

    public final void run()
    {
        Toast.makeText(WeShopDetailPageView.getActivity(task.detailView), WeShopDetailPageView.getActivity(task.detailView).getResources().getString(R.string.shop_collected_toast), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCollectButton(task.detailView).setText(R.string.shop_collected);
        WeShopDetailPageView.getPageData(task.detailView).collect.collected = true;
        // Null collect info keeps the page's earlier value instead of clearing it.
        if(result.collectInfo != null)
            WeShopDetailPageView.getPageData(task.detailView).collect.collectInfo = result.collectInfo;
    }

    ShopCollectSuccessRunnable(ShopCollectRunnable collectTask, ApiResult apiResult)
    {
        super();
        task = collectTask;
        result = apiResult;
    }
}
