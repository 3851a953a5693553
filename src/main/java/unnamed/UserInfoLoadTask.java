/*
 * Background job, started by UserInfoResultListener, that fetches the user info. On success it
 * posts UserInfoUpdateTask to the view's handler, so the shop part is updated on that handler's
 * thread. A failed status does nothing, and an exception is only printed.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

final class UserInfoLoadTask
    implements Runnable
{

    UserInfoLoadTask(UserInfoResultListener listener)
    {
        resultListener = listener;
    }

    final UserInfoResultListener resultListener;

    @Override
    public final void run()
    {
        try
        {
            UserInfoResult result = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(resultListener.infoView));
            if(result.status.success)
            {
                WeShopUserInfoView.getHandler(resultListener.infoView).post(new UserInfoUpdateTask(this, result));
            }
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
