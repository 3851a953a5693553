/*
 * Click handler that records action type 232 on the user info view and runs MyOrderListTask with
 * the action parameter FilterType=6 and the argument 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class Filter6ClickListener
    implements android.view.View.OnClickListener
{

    public Filter6ClickListener(WeShopUserInfoView view)
    {
        infoView = view;
    }

    private WeShopUserInfoView infoView;

    @Override
    public final void onClick(View view)
    {
        ActionItem item = new ActionItem();
        item.actionType = 232;
        // While 232 stays the last recorded type, UserInfoResultListener refreshes the view when a
        // result with request code 60234 arrives.
        WeShopUserInfoView.setLastActionType(infoView, 232);
        item.actionParam = "FilterType=6";
        (new MyOrderListTask(WeShopUserInfoView.getActivity(infoView), item, 1, null, null, null)).execute();
    }
}
