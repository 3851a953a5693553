package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * Marks the detail as collected and switches the button text. The collectInfo is replaced only
 * when the result carries one; otherwise the previous one is kept.
 */
final class StatusUpdateRunnable implements Runnable {

    private StatusCheckRunnable checker;
    private ApiResult result;

    public final void run()
    {
        Toast.makeText(WeShopDetailPageView.getActivity(checker.detailView), WeShopDetailPageView.getActivity(checker.detailView).getResources().getString(R.string.shop_collected_toast), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCollectButton(checker.detailView).setText(R.string.shop_collected);
        WeShopDetailPageView.getPageData(checker.detailView).collect.collected = true;
        if(result.collectInfo != null)
            WeShopDetailPageView.getPageData(checker.detailView).collect.collectInfo = result.collectInfo;
    }

    StatusUpdateRunnable(StatusCheckRunnable statusChecker, ApiResult apiResult)
    {
        super();
        checker = statusChecker;
        result = apiResult;
    }
}
