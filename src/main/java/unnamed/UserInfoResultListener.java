/*
 * Handles results for request code 60234 on the user info screen, choosing what to do from the
 * last action type the view recorded. Result code 10099 with an intent whose isFromUserInfo extra
 * is true closes the screen. Type 232 refreshes the view, and type 200009 reloads the user info on
 * a new thread through UserInfoLoadTask.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoResultListener
    implements ActivityResultListener
{

    public UserInfoResultListener(WeShopUserInfoView view)
    {
        infoView = view;
    }

    final WeShopUserInfoView infoView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(requestCode == 60234)
        {
            if(resultCode == 10099 && intent != null && intent.getBooleanExtra("isFromUserInfo", false))
            {
                WeShopUserInfoView.getActivity(infoView).finish();
            }
            if(WeShopUserInfoView.getLastActionType(infoView) == 232)
            {
                WeShopUserInfoView.refresh(infoView);
            }
            if(WeShopUserInfoView.getLastActionType(infoView) == 200009)
            {
                (new Thread(new UserInfoLoadTask(this))).start();
                return;
            }
        }
    }
}
