package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class StatusCheckRunnable implements Runnable {

    final WeShopDetailPageView detailView;

    public final void run()
    {
        // Any exception, including a null collect or cancelInfo, is only logged. The UI changes
        // only on a successful status, through the handler.
        try{
        	BaseActivity activity = WeShopDetailPageView.getActivity(detailView);
            ApiResult apiresult = 
            		ApiClient.checkCollect(activity, WeShopDetailPageView.getPageData(detailView).collect.cancelInfo.id);
            if(apiresult.status.success)
                WeShopDetailPageView.getUiHandler(detailView).post(new StatusUpdateRunnable(this, apiresult));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public StatusCheckRunnable(WeShopDetailPageView weshopdetailpageview)
    {
        super();
    	detailView = weshopdetailpageview;
    }
}
