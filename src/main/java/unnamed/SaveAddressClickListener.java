/*
 * Save button of the address-add form. It checks the fields in a fixed order, stops at the first
 * gap with a toast, and copies each checked value into the view's receiver as it goes. Once
 * region, address, name, mobile and postcode all pass, it builds the full address and sets the
 * default flag. It then shows the progress dialog and starts SaveAddressRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements android.view.View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public SaveAddressClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // All three region ids must be non-zero, which CityResultListener provides only when the
        // chooser returned three levels; a 0 in any of them stops here before any field is copied.
        if (WeShopReceiverAddressAddView.getReceiver(this.view).provinceId == 0 || WeShopReceiverAddressAddView.getReceiver(this.view).cityId == 0 || WeShopReceiverAddressAddView.getReceiver(this.view).districtId == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.city_incomplete, Toast.LENGTH_SHORT).show();
        }
        else if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_empty, Toast.LENGTH_SHORT).show();
        }
        else {
            // Fields are copied as soon as they pass, so a failure further down leaves the earlier
            // ones already written, e.g. a missing name still leaves the new address on the
            // receiver.
            WeShopReceiverAddressAddView.getReceiver(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.getNameEdit(this.view).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.name_empty, Toast.LENGTH_SHORT).show();
            }
            else {
                WeShopReceiverAddressAddView.getReceiver(this.view).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.view).getText().toString();
                if (WeShopReceiverAddressAddView.getPhoneEdit(this.view).getText().length() == 0) {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.mobile_empty, Toast.LENGTH_SHORT).show();
                }
                else {
                    WeShopReceiverAddressAddView.getReceiver(this.view).mobileNumber = WeShopReceiverAddressAddView.getPhoneEdit(this.view).getText().toString();
                    if (WeShopReceiverAddressAddView.getPostEdit(this.view).getText().length() == 0) {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.postcode_tip, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        WeShopReceiverAddressAddView.getReceiver(this.view).postCode = WeShopReceiverAddressAddView.getPostEdit(this.view).getText().toString();
                        // Example: province A, city B, district C and address "12 Road" give "A B
                        // C 12 Road", built from the labels that CityResultListener set.
                        WeShopReceiverAddressAddView.getReceiver(this.view).fullAddress = WeShopReceiverAddressAddView.getProvinceView(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityView(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictView(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiver(this.view).address;
                        WeShopReceiverAddressAddView.getReceiver(this.view).isDefault = WeShopReceiverAddressAddView.isDefault(this.view);
                        // SaveAddressRunnable dismisses this dialog when it finishes.
                        this.view.dialog.show();
                        new Thread(new SaveAddressRunnable(this)).start();
                    }
                }
            }
        }
    }
}
