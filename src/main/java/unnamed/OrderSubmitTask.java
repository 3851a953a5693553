/*
 * Submits the cart as an order in several steps. First it appends a seller-comment parameter for
 * each non-empty remark and a coupon parameter for each selected coupon to the cart view. It then
 * builds the submit URL from the cart id, extra, options, receiver id and order identity, and
 * sends it. Once a reply arrives, the progress dialog is closed. Success sets a result code and
 * opens either the pay screen or a completion screen, while a rejected submit posts
 * OrderSubmitErrorUpdater.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.WeShopPayActivity;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitTask implements Runnable {
	/**
	 * Gives the path to the cart view as owner.listener.view; OrderSubmitErrorUpdater follows the
	 * same chain.
	 */
	final SubmitOrderRunnable owner;

	OrderSubmitTask(SubmitOrderRunnable runnable) {
		owner = runnable;
	}

	@Override
	public final void run() {
		WeShopOrderCartView view = owner.listener.view;
		try {
			// Remarks with empty text add nothing; each other one becomes "&sellerComment_" plus
			// its type, "=" and its URL-encoded text, e.g. type 2 with text "a b" gives
			// "&sellerComment_2=a+b".
			for (int idx = 0; idx < owner.listener.view.remarks.size(); idx++) {
				if (!owner.listener.view.remarks.get(idx).text
						.equals("")) {
					StringBuilder commentParam = (new StringBuilder())
							.append("&sellerComment_")
							.append(owner.listener.view.remarks
									.get(Integer.valueOf(idx)).type)
							.append("=");
					WeShopOrderCartView.appendSellerComment(
							owner.listener.view,
							commentParam
									.append(URLEncoder
											.encode(owner.listener.view.remarks
													.get(Integer.valueOf(idx)).text))
									.toString());
				}
			}

			// A coupon counts only when selected and its selectedId is not -1; it adds
			// "&counponId_" plus its item id, "=" and the selected id, e.g. "&counponId_7=15".
			for (int id = 0; id < owner.listener.view.coupons.size(); id++) {
				if (owner.listener.view.coupons.get(id).selected
						&& owner.listener.view.coupons
								.get(Integer.valueOf(id)).selectedId != -1) {
					StringBuilder couponParam = (new StringBuilder())
							.append("&counponId_")
							.append(owner.listener.view.coupons
									.get(Integer.valueOf(id)).itemId)
							.append("=");
					WeShopOrderCartView.appendCouponParam(
							owner.listener.view,
							couponParam
									.append(owner.listener.view.coupons
											.get(Integer.valueOf(id)).selectedId)
									.toString());
				}
			}

			BaseActivity activity = WeShopOrderCartView.getActivity(view);
			String cartId = WeShopOrderCartView.getCartId(view);
			// The extra and options strings are appended verbatim between CartID and ReceiverId,
			// with no separator added here.
			String cartExtra = WeShopOrderCartView.getCartExtra(view);
			String cartOptions = WeShopOrderCartView.getCartOptions(view);
			long receiverId = WeShopOrderCartView.getReceiverId(view);

			String orderIdentity = WeShopOrderCartView.getCartInfo(view).orderIdentity;
			String url = (new StringBuilder())
					.append(UrlConfig.getServerUrl(activity, "")).append("/")
					.append("weshop/order/WsOrderCartSubmit.")
					.append(UrlConfig.pageExtension).append("?CartID=").append(cartId)
					.append(cartExtra).append(cartOptions).append("&ReceiverId=").append(receiverId)
					.append("&OrderIdentity=").append(orderIdentity)
					.append(UrlConfig.getCommonParams(activity)).toString();

			SubmitResult result = new SubmitResult(HttpClient.request(activity, url, 0, true, false));

			// Closed before the result is checked, so it goes away on success and on a rejected
			// submit alike.
			WeShopOrderCartView.getDialog(view).dismiss();

			if (result.status.success) {
				Intent data = new Intent();
				// Result code 10009 with an empty intent is set before the next screen opens.
				WeShopOrderCartView.getActivity(view).setResult(10009, data);

				// needsPay selects the pay screen with the order ids and pay types; otherwise a
				// BaseActivity opens with action type 200003, the buyok flag and the ids. Both use
				// request code 60234.
				if (result.needsPay) {
					Intent intent = new Intent(WeShopOrderCartView.getActivity(view),
							WeShopPayActivity.class);
					intent.putExtra("TIDs", result.tids);
					intent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderCartView.getActivity(view).startActivityForResult(
							intent, 60234);
				} else {
					Intent intent = new Intent(WeShopOrderCartView
							.getActivity(view), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("TIDs", result.tids);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderCartView.getActivity(view).startActivityForResult(
							intent, 60234);
				}
			} else {
				// Posted to the handler so the error is shown on the handler's thread.
				WeShopOrderCartView.getHandler(view).post(
						new OrderSubmitErrorUpdater(this, result));
			}
		} catch (Exception exception) {
			// An exception closes the dialog and tells that the order was not submitted.
			WeShopOrderCartView.getDialog(view).dismiss();
			exception.printStackTrace();
			WeShopOrderCartView.getHandler(view).post(() -> WeShopOrderCartView.showError(view, WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getActivity(view).getString(R.string.request_error)));
		}
	}
}
