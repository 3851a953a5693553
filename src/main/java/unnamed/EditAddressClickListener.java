/*
 * Edit button on the address detail view: it starts BaseActivity in modify mode for a result under
 * request code 60234, passing the current receiver and an ActionItem of type 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressDetailView;

public final class EditAddressClickListener implements android.view.View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public EditAddressClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressDetailView.getDialog(this.view).show();
        Intent intentAdd = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
        intentAdd.putExtra("IsModify", true);
        intentAdd.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiver(this.view));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 213;
        intentAdd.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intentAdd, 60234);
        // The dialog is shown and dismissed within this one click, because startActivityForResult
        // returns without waiting for the opened screen.
        WeShopReceiverAddressDetailView.getDialog(this.view).dismiss();
    }
}
