/*
 * Posted by SaveAddressRunnable when the add request reports failure; on the view's handler it
 * shows that status message through the address view's showError.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

final class SaveAddressErrorRunnable implements Runnable {
    private SaveAddressRunnable parent;
    private SaveAddressResult result;

    SaveAddressErrorRunnable(SaveAddressRunnable saveAddressRunnable, SaveAddressResult result) {
        this.parent = saveAddressRunnable;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showError(this.parent.owner.view, WeShopReceiverAddressAddView.getActivity(this.parent.owner.view), this.result.status.message);
    }
}
