/*
 * Click handler that records its fixed action type on the user info view and then opens, through
 * ActionRouter, a new action item that carries only that type.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ActionTypeClickListener
    implements android.view.View.OnClickListener
{

    public ActionTypeClickListener(WeShopUserInfoView view, int type)
    {
        infoView = view;
        actionType = type;
    }

    private int actionType;
    private WeShopUserInfoView infoView;

    @Override
    public final void onClick(View view)
    {
        ActionItem item = new ActionItem();
        item.actionType = actionType;
        // The type is stored before opening so UserInfoResultListener can later tell, from the
        // last recorded type, which action returned.
        WeShopUserInfoView.setLastActionType(infoView, actionType);
        ActionRouter.openAction(WeShopUserInfoView.getActivity(infoView), item, null);
    }
}
