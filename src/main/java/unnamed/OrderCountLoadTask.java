/*
 * Background job that asks the server for the order counts and posts a successful result to the
 * view's handler, where OrderCountUpdateTask fills the count views. The URL joins the server
 * address, the order count path with the configured page extension, and the common query
 * parameters. A failed status shows the server's message, and an exception is only printed, which
 * leaves the loading indicator as it was.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class OrderCountLoadTask
    implements Runnable
{

    public OrderCountLoadTask(WeShopUserInfoView view)
    {
        infoView = view;
    }

    final WeShopUserInfoView infoView;

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopUserInfoView.getActivity(infoView);
            String url = (new StringBuilder()).append(UrlConfig.getServerUrl(activity, "")).append("/weshop/order/wsordernumber.").append(UrlConfig.pageExtension).append("?").append(UrlConfig.getCommonParams(activity)).toString();
            OrderCountResult result = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
            if(result.status.success)
            {
                WeShopUserInfoView.getHandler(infoView).post(new OrderCountUpdateTask(this, result));
            } else
            {
                WeShopUserInfoView.showMessage(infoView, WeShopUserInfoView.getActivity(infoView), result.status.message);
            }
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
