/*
 * Reads back the cities picked on the screen that CityLoadRunnable started. On request 60234 with
 * result 10000 it stores the "preCity" list in the view. It then fills province, city and
 * district, setting both the label and the receiver id, from entries 0, 1 and 2, as far as the
 * list reaches.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

public final class CityResultListener implements ActivityResultListener {
    private WeShopReceiverAddressAddView view;

    public CityResultListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves both the view and the receiver untouched.
        if (requestCode == 60234 && resultCode == 10000) {
            WeShopReceiverAddressAddView.setCities(this.view, data.getParcelableArrayListExtra("preCity"));
            // A null or empty list changes nothing. A list of two entries sets province and city
            // but leaves the district label and districtId as they were, and
            // SaveAddressClickListener rejects the form while districtId is still 0.
            if (WeShopReceiverAddressAddView.getCities(this.view) != null && WeShopReceiverAddressAddView.getCities(this.view).size() > 0) {
                WeShopReceiverAddressAddView.getProvinceView(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getCities(this.view).get(0)).name);
                WeShopReceiverAddressAddView.getReceiver(this.view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getCities(this.view).get(0)).id;
                if (WeShopReceiverAddressAddView.getCities(this.view).size() > 1) {
                    WeShopReceiverAddressAddView.getCityView(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getCities(this.view).get(1)).name);
                    WeShopReceiverAddressAddView.getReceiver(this.view).cityId = ((CityItem) WeShopReceiverAddressAddView.getCities(this.view).get(1)).id;
                    if (WeShopReceiverAddressAddView.getCities(this.view).size() > 2) {
                        WeShopReceiverAddressAddView.getDistrictView(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getCities(this.view).get(2)).name);
                        WeShopReceiverAddressAddView.getReceiver(this.view).districtId = ((CityItem) WeShopReceiverAddressAddView.getCities(this.view).get(2)).id;
                    }
                }
            }
        }
    }
}
