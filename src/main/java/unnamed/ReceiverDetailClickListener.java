/*
 * Click handler for an address row's open button. It starts the host activity with the row's
 * ReceiverInfo and action type 200004 under request code 60234, and shows the progress dialog only
 * around the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;


final class ReceiverDetailClickListener
    implements android.view.View.OnClickListener
{

    ReceiverDetailClickListener(ReceiverAddressAdapter addressAdapter, int index)
    {
        adapter = addressAdapter;
        position = index;
    }

    private ReceiverAddressAdapter adapter;
    private int position;

    @Override
    public final void onClick(View view)
    {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        // The address is read at click time, using the position captured at bind time, from the
        // view's current address result.
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressResult(adapter.addressMgtView).addresses.get(position));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200004;
        intent.putExtra("ActionItem", actionItem);
        adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).dismiss();
    }
}
