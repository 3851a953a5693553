package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

/**
 * Completes the second action's parameters, marks it checked and dispatches it.
 */
final class ConfirmItemListener
    implements android.content.DialogInterface.OnClickListener
{

    private SecondActionClickListener listener;

    ConfirmItemListener(SecondActionClickListener secondactionlistener) {
        listener = secondactionlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Requires the group to have at least two actions and one item. The substring checks add
        // each key at most once, so a repeated confirm does not duplicate it.
        if(((ActionItem)listener.group.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ActionItem actionitem = (ActionItem)listener.group.actions.get(1);
            // For example, "a=1" becomes "a=1&itemid=7" and then "a=1&itemid=7&OID=9", using the
            // first item's ids.
            actionitem.actionParam = (new StringBuilder()).append(actionitem.actionParam).append("&itemid=").append(((OrderItem)listener.group.items.get(0)).itemId).toString();
        }
        if(((ActionItem)listener.group.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ActionItem actionitem1 = (ActionItem)listener.group.actions.get(1);
            actionitem1.actionParam = (new StringBuilder()).append(actionitem1.actionParam).append("&OID=").append(((OrderItem)listener.group.items.get(0)).orderId).toString();
        }
        // This parameter goes on the first action, not the one dispatched below.
        if(((ActionItem)listener.group.actions.get(0)).actionParam.indexOf("toUID") < 0) {
            ActionItem actionitem2 = (ActionItem)listener.group.actions.get(0);
            actionitem2.actionParam = (new StringBuilder()).append(actionitem2.actionParam).append("&toUID=").append(listener.group.ownerUid).toString();
        }
        ((ActionItem)listener.group.actions.get(1)).checked = true;
        ActionRouter.start(listener.adapter.activity, (ActionItem)listener.group.actions.get(1), WeShopMyOrderView.getPageParams(listener.adapter.view), null, null);
    }
}
