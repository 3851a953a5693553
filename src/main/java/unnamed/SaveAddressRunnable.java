/*
 * Worker-thread body of the address save, started by SaveAddressClickListener once the form has
 * passed its checks. A new address is encoded into the query string of the add URL, and on success
 * it receives the returned id. An edited address goes through ApiClient.saveReceiver instead. On
 * success the receiver goes back to the caller and the activity finishes; on failure an error
 * runnable is posted to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressRunnable implements Runnable {
    final SaveAddressClickListener owner;

    SaveAddressRunnable(SaveAddressClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        try {
            if (!WeShopReceiverAddressAddView.isModify(this.owner.view)) {
                BaseActivity baseActivity = WeShopReceiverAddressAddView.getActivity(this.owner.view);
                ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiver(this.owner.view);
                // The typed values are URL-encoded with the platform default charset, as the update
                // path does. The ids and the default flag are appended as they are.
                String url = UrlConfig.getServerUrl(baseActivity, "") + "/weshop/user/WsReceiverAdd." + UrlConfig.pageExtension + "?Province=" + receiverInfo.provinceId + "&City=" + receiverInfo.cityId + "&District=" + receiverInfo.districtId + "&postCode=" + URLEncoder.encode(receiverInfo.postCode) + "&address=" + URLEncoder.encode(receiverInfo.address) + "&receiverName=" + URLEncoder.encode(receiverInfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber) + "&areaCode=" + URLEncoder.encode(receiverInfo.areaCode) + "&phoneNumber=" + URLEncoder.encode(receiverInfo.phoneNumber) + "&phoneExt=" + URLEncoder.encode(receiverInfo.phoneExt) + "&IsDefault=" + receiverInfo.isDefault + UrlConfig.getCommonParams(baseActivity);
                // The response text goes straight into SaveAddressResult, which supplies both the
                // status and the new id.
                SaveAddressResult saveAddressResult = new SaveAddressResult(HttpClient.request(baseActivity, url, 0, true, false));
                if (saveAddressResult.status.success) {
                    Intent intent = new Intent();
                    // The id is written into the receiver before the receiver goes into the
                    // intent, so the caller gets the stored address together with its id.
                    WeShopReceiverAddressAddView.getReceiver(this.owner.view).id = saveAddressResult.id;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(this.owner.view));
                    // Add and update finish with different result codes, 10003 here and 10001
                    // below.
                    WeShopReceiverAddressAddView.getActivity(this.owner.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(this.owner.view).finish();
                }
                else {
                    WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new SaveAddressErrorRunnable(this, saveAddressResult));
                }
            }
            else {
                ActionResult actionResult = ApiClient.saveReceiver(WeShopReceiverAddressAddView.getActivity(this.owner.view), WeShopReceiverAddressAddView.getReceiver(this.owner.view));
                if (actionResult.success) {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(this.owner.view));
                    WeShopReceiverAddressAddView.getActivity(this.owner.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(this.owner.view).finish();
                }
                else {
                    // Update failures carry an ActionResult, whose message sits directly on it, so
                    // they use UpdateAddressErrorRunnable rather than SaveAddressErrorRunnable.
                    WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new UpdateAddressErrorRunnable(this, actionResult));
                }
            }
            // Reached after either outcome, so the dialog closes whether the activity finished or
            // an error was posted.
            this.owner.view.dialog.dismiss();
        }
        catch (Exception e) {
            this.owner.view.dialog.dismiss();
            // On any caught exception the dialog closes first, then its message is shown through
            // showError on the handler.
            WeShopReceiverAddressAddView.getHandler(this.owner.view).post(() -> WeShopReceiverAddressAddView.showError(this.owner.view, WeShopReceiverAddressAddView.getActivity(this.owner.view), e.getMessage()));
            e.printStackTrace();
        }
    }
}
