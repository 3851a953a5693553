/*
 * Runs on a worker thread started by BuyNowSubmitClickListener. It gathers the order fields from
 * WeShopOrderSubmitView, sends them as a query string to the order submit endpoint and parses the
 * reply into a SubmitResult. On success it opens the payment screen when the result needs payment,
 * and otherwise a BaseActivity with a fixed action type; both are started for request code 60234.
 * On a failure reply or an exception it posts an error message through the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.WeShopPayActivity;
import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class BuyNowSubmitRunnable implements Runnable {

	final BuyNowSubmitClickListener parent;

	BuyNowSubmitRunnable(BuyNowSubmitClickListener clickListener) {
		this.parent = clickListener;
	}

	public final void run() {
		try {
			// Copies the typed comment into the view's comment field unless the input reads as
			// empty; getComment below reads that field.
			if (!WeShopOrderSubmitView.getCommentInput(this.parent.orderView).getText().equals("")) {
				WeShopOrderSubmitView.setComment(this.parent.orderView, WeShopOrderSubmitView.getCommentInput(this.parent.orderView).getText().toString());
			}
			// OrderOptionClickListener sets the coupon id to -1 when the coupon is cleared, so
			// couponId is added to the extra params only when a coupon was chosen.
			if (WeShopOrderSubmitView.getCouponId(this.parent.orderView) != -1) {
				WeShopOrderSubmitView.setExtraParams(this.parent.orderView, "&couponId=" + WeShopOrderSubmitView.getCouponId(this.parent.orderView));
			}
			BaseActivity activity = WeShopOrderSubmitView.getActivity(this.parent.orderView);
			int buyCount = WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).buyCount;
			long itemId = WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).itemId;
			long skuId = WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).skuId;
			String comment = WeShopOrderSubmitView.getComment(this.parent.orderView);
			long receiverId = WeShopOrderSubmitView.getReceiverId(this.parent.orderView);
			String orderIdentity = WeShopOrderSubmitView.getOrderInfo(this.parent.orderView).orderIdentity;
			String deliver = WeShopOrderSubmitView.getExtraParams(this.parent.orderView);
			// With couponId 5, deliver is "&couponId=5", so the URL carries
			// "&deliver=&couponId=5": an empty deliver plus a separate couponId parameter. Only
			// the comment is URL-encoded; the other values are inserted as they are.
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderSubmit." + UrlConfig.pageExtension + "?BuyCount=" + buyCount + "&ItemId=" + itemId
					+ "&SkuId=" + skuId + "&BuyComment=" + URLEncoder.encode(comment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity
					+ "&deliver=" + deliver + UrlConfig.getCommonParams(activity);
			SubmitResult result = new SubmitResult(HttpClient.request(activity, url, 0, true, false));
			// The dialog is closed before branching, so it closes on both success and failure
			// replies.
			WeShopOrderSubmitView.getProgressDialog(this.parent.orderView).dismiss();
			if (result.status.success) {
				if (result.needsPay) {
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopPayActivity.class);
					// The payee uid comes from the first order line only, so the order info must
					// hold at least one line.
					intent.putExtra("toUID", WeShopOrderSubmitView.getOrderInfo(this.parent.orderView).lines.get(0).payeeUid);
					intent.putExtra("TIDs", result.tids);
					intent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderSubmitView.getActivity(this.parent.orderView).startActivityForResult(intent, 60234);
				} else {
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.parent.orderView), BaseActivity.class);
					ActionItem activityItem = new ActionItem();
					activityItem.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("TIDs", result.tids);
					intent.putExtra("toUID", WeShopOrderSubmitView.getOrderInfo(this.parent.orderView).lines.get(0).userUid);
					intent.putExtra("ActionItem", activityItem);
					WeShopOrderSubmitView.getActivity(this.parent.orderView).startActivityForResult(intent, 60234);
				}
			} else {
				// The message is posted to the handler so that it is shown on the handler's thread
				// rather than this worker thread.
				WeShopOrderSubmitView.getHandler(this.parent.orderView).post(new SubmitErrorRunnable(this,result));
			}
		} catch (Exception e) {
			WeShopOrderSubmitView.getProgressDialog(this.parent.orderView).dismiss();
			e.printStackTrace();
			// Any exception from building the URL, the request or the parsing ends here, and the
			// generic request_error string is shown instead of a server message.
			WeShopOrderSubmitView.getHandler(this.parent.orderView).post(() -> WeShopOrderSubmitView.showMessage(this.parent.orderView, WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getActivity(this.parent.orderView).getString(R.string.request_error)));
		}
	}
}
