package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class OrderCountLoadTask
    implements Runnable
{

    public OrderCountLoadTask(WeShopUserInfoView weshopuserinfoview)
    {
        infoView = weshopuserinfoview;
    }

    final WeShopUserInfoView infoView;

    @Override
    public final void run()
    {
        try
        {
            BaseActivity baseactivity = WeShopUserInfoView.getActivity(infoView);
            // Shape of the URL: server URL, then "/weshop/order/wsordernumber.", then
            // pageExtension, "?", and the common parameters.
            String s = (new StringBuilder()).append(UrlConfig.getServerUrl(baseactivity, "")).append("/weshop/order/wsordernumber.").append(UrlConfig.pageExtension).append("?").append(UrlConfig.getCommonParams(baseactivity)).toString();
            OrderCountResult ordercountresult = new OrderCountResult(HttpClient.request(baseactivity, s, 0, true, false));
            // Only a successful result reaches the UI update. On failure the status message is
            // shown, and the loading view is not hidden here.
            if(ordercountresult.status.success)
            {
                WeShopUserInfoView.getHandler(infoView).post(new OrderCountUpdateTask(this, ordercountresult));
            } else
            {
                WeShopUserInfoView.showMessage(infoView, WeShopUserInfoView.getActivity(infoView), ordercountresult.status.message);
            }
            return;
        }
        catch(Exception exception)
        {
            // Exceptions are only logged. The counts and the loading view stay as they were.
            exception.printStackTrace();
        }
    }
}
