/*
 * Posted by SaveAddressRunnable when an address update fails; on the view's handler it shows the
 * ActionResult's message through the address view's showError.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

final class UpdateAddressErrorRunnable implements Runnable {
    private SaveAddressRunnable parent;
    private ActionResult result;

    UpdateAddressErrorRunnable(SaveAddressRunnable saveAddressRunnable, ActionResult result) {
        this.parent = saveAddressRunnable;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showError(this.parent.owner.view, WeShopReceiverAddressAddView.getActivity(this.parent.owner.view), this.result.message);
    }
}
