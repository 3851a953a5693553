/*
 * Click handler on the address detail view: it shows the view's progress dialog and runs
 * SaveModifiedRunnable on a new thread, which dismisses the dialog when it is done.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressDetailView;

public final class SaveModifiedClickListener implements android.view.View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public SaveModifiedClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressDetailView.getDialog(this.view).show();
        new Thread(new SaveModifiedRunnable(this)).start();
    }
}
