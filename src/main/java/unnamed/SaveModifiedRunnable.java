/*
 * Worker-thread body that marks the detail view's receiver as default and saves it through
 * ApiClient.saveReceiver. On success it finishes the activity with result 10003 and an empty
 * intent; on failure it posts SaveModifiedErrorRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressDetailView;

final class SaveModifiedRunnable implements Runnable {
    final SaveModifiedClickListener owner;

    SaveModifiedRunnable(SaveModifiedClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
	    // The flag is set before the call, so it stays true on the receiver even if the save fails
	    // or throws.
	    WeShopReceiverAddressDetailView.getReceiver(this.owner.view).isDefault = true;
        try {
            ActionResult actionResult = ApiClient.saveReceiver(WeShopReceiverAddressDetailView.getActivity(this.owner.view), WeShopReceiverAddressDetailView.getReceiver(this.owner.view));
            if (!actionResult.success) {
	            WeShopReceiverAddressDetailView.getHandler(this.owner.view).post(new SaveModifiedErrorRunnable(this, actionResult));
            }
            else {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(this.owner.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(this.owner.view).finish();
            }
            // Dismissed after both outcomes; a caught exception only dismisses the dialog and
            // prints the trace, and no message is shown.
            WeShopReceiverAddressDetailView.getDialog(this.owner.view).dismiss();
        }
        catch (Exception e) {
            WeShopReceiverAddressDetailView.getDialog(this.owner.view).dismiss();
            e.printStackTrace();
        }
    }
}
