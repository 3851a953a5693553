package unnamed;

import android.content.Context;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

final class UserInfoLoadTask
    implements Runnable
{

    UserInfoLoadTask(UserInfoResultListener userinforesultlistener)
    {
        resultListener = userinforesultlistener;
    }

    final UserInfoResultListener resultListener;

    @Override
    public final void run()
    {
        try
        {
            // Runs on a worker thread. The view is touched only through the handler post.
            UserInfoResult userinforesult = ApiClient.getUserInfo((Context)WeShopUserInfoView.getActivity(resultListener.infoView));
            // An unsuccessful status posts nothing and shows no message.
            if(userinforesult.status.success)
            {
                WeShopUserInfoView.getHandler(resultListener.infoView).post(new UserInfoUpdateTask(this, userinforesult));
            }
            return;
        }
        catch(Exception exception)
        {
            // Exceptions are only logged, and the view keeps its previous state.
            exception.printStackTrace();
        }
    }
}
