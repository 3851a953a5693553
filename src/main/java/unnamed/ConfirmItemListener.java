/*
 * Confirm-button handler for an order's second action: it fills in missing query parameters on the
 * group's actions and then starts the second action through ActionRouter.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

final class ConfirmItemListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * Supplies the order group and the adapter, whose activity and view are used to start the
     * action.
     */
    private SecondActionClickListener listener;

    ConfirmItemListener(SecondActionClickListener actionListener) {
        listener = actionListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each check appends a parameter only when its name is absent from the string, so repeated
        // taps do not add it twice; e.g. "a=1" with item 5 becomes "a=1&itemid=5". At least two
        // actions and one item are needed here.
        if(listener.group.actions.get(1).actionParam.indexOf("itemid") < 0) {
            ActionItem action = listener.group.actions.get(1);
            action.actionParam = (new StringBuilder()).append(action.actionParam).append("&itemid=").append(listener.group.items.get(0).itemId).toString();
        }
        if(listener.group.actions.get(1).actionParam.indexOf("OID") < 0) {
            ActionItem action = listener.group.actions.get(1);
            action.actionParam = (new StringBuilder()).append(action.actionParam).append("&OID=").append(listener.group.items.get(0).orderId).toString();
        }
        // This one updates the first action's parameters, not the second's.
        if(listener.group.actions.get(0).actionParam.indexOf("toUID") < 0) {
            ActionItem action = listener.group.actions.get(0);
            action.actionParam = (new StringBuilder()).append(action.actionParam).append("&toUID=").append(listener.group.ownerUid).toString();
        }
        // Marked checked before it is passed to ActionRouter.start.
        listener.group.actions.get(1).checked = true;
        ActionRouter.start(listener.adapter.activity, listener.group.actions.get(1), WeShopMyOrderView.getPageParams(listener.adapter.view), null, null);
    }
}
