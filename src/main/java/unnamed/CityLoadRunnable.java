/*
 * Worker-thread body of the region picker: it loads the top-level city list, then takes one of
 * three paths. A failed status posts CityStatusErrorRunnable, a list with children starts
 * BaseActivity for a result, and any other list posts CityLoadEmptyRunnable. The progress dialog
 * shown by AddressRegionClickListener is dismissed on each of these paths and also when an
 * exception is caught.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

final class CityLoadRunnable implements Runnable {
    final AddressRegionClickListener owner;

    CityLoadRunnable(AddressRegionClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        try {
            CityListResult cityResult = ApiClient.loadCities(WeShopReceiverAddressAddView.getActivity(this.owner.view), "1");
            if (!cityResult.status.success) {
                WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new CityStatusErrorRunnable(this, cityResult));
            }
            else if (cityResult.hasChildren) {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.owner.view), BaseActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("cityListInfo", cityResult);
                extras.putInt("level", 0);
                intent.putExtras(extras);
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = 200005;
                intent.putExtra("ActionItem", actionItem);
                // Request code 60234 is the one CityResultListener checks, together with result
                // code 10000, to read the chosen cities back into the form.
                WeShopReceiverAddressAddView.getActivity(this.owner.view).startActivityForResult(intent, 60234);
            }
            else {
                WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new CityLoadEmptyRunnable(this));
            }
            this.owner.view.dialog.dismiss();
        }
        catch (Exception e) {
            this.owner.view.dialog.dismiss();
            e.printStackTrace();
        }
    }
}
