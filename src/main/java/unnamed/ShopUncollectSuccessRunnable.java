/*
 * Applies a successful uncollect reply on the UI thread: it shows the uncollected toast, sets the
 * button back to the collect label and clears the collected flag in the page data.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class ShopUncollectSuccessRunnable
    implements Runnable {

    private ApiResult result;
    private ShopUncollectRunnable holder;

    public final void run() {
        Toast.makeText(holder.view.getContext(), WeShopDetailPageView.getActivity(holder.view).getResources().getString(R.string.shop_uncollected_toast), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCollectButton(holder.view).setText(R.string.shop_collect);
        WeShopDetailPageView.getPageData(holder.view).collect.collected = false;
        // The stored cancelInfo is replaced only when the reply brings one; otherwise the earlier
        // one stays in use.
        if(result.cancelInfo != null)
            WeShopDetailPageView.getPageData(holder.view).collect.cancelInfo = result.cancelInfo;
    }

    ShopUncollectSuccessRunnable(ShopUncollectRunnable loadRunnable, ApiResult apiResult)
    {
        super();
        holder = loadRunnable;
        result = apiResult;
    }
}
