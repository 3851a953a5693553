/*
 * Click handler for an address row's select button that returns the row's ReceiverInfo to the
 * caller with result code 10002 and closes the address screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;


final class ReceiverSelectClickListener
    implements android.view.View.OnClickListener
{

    ReceiverSelectClickListener(ReceiverAddressAdapter addressAdapter, int index)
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
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressResult(adapter.addressMgtView).addresses.get(position));
        adapter.activity.setResult(10002, intent);
        // finish only schedules the close, so the dismiss below still runs.
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).dismiss();
    }
}
