package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.WeShopPayActivity;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * Builds the submit URL from the remarks, coupons and cart state, sends it, then opens payment or
 * the success screen.
 */
final class OrderSubmitTask implements Runnable {
	final SubmitOrderRunnable owner;

	OrderSubmitTask(SubmitOrderRunnable submitorderrunnable) {
		owner = submitorderrunnable;
	}

	@Override
	public final void run() {
		WeShopOrderCartView view = owner.listener.view;
		try {
			for (int idx = 0; idx < owner.listener.view.remarks.size(); idx++) {
				// Empty remarks are skipped. For example, type 3 with text "a b" appends
				// "&sellerComment_3=a+b", since URLEncoder turns a space into "+".
				if (!((CartRemark) owner.listener.view.remarks.get(idx)).text
						.equals("")) {
					StringBuilder stringbuilder1 = (new StringBuilder())
							.append("&sellerComment_")
							.append(((CartRemark) owner.listener.view.remarks
									.get(Integer.valueOf(idx))).type)
							.append("=");
					WeShopOrderCartView.appendSellerComment(
							owner.listener.view,
							stringbuilder1
									.append(URLEncoder
											.encode(((CartRemark) owner.listener.view.remarks
													.get(Integer.valueOf(idx))).text))
									.toString());
				}
			}

			for (int id = 0; id < owner.listener.view.coupons.size(); id++) {
				// Only selected coupons with a chosen id other than -1 are sent. For example, item
				// 12 with choice 5 appends "&counponId_12=5".
				if (((SpecSelection) owner.listener.view.coupons.get(id)).selected
						&& ((SpecSelection) owner.listener.view.coupons
								.get(Integer.valueOf(id))).selectedId != -1) {
					StringBuilder stringbuilder = (new StringBuilder())
							.append("&counponId_")
							.append(((SpecSelection) owner.listener.view.coupons
									.get(Integer.valueOf(id))).itemId)
							.append("=");
					WeShopOrderCartView.appendCouponParam(
							owner.listener.view,
							stringbuilder
									.append(((SpecSelection) owner.listener.view.coupons
											.get(Integer.valueOf(id))).selectedId)
									.toString());
				}
			}

			BaseActivity baseactivity = WeShopOrderCartView.getActivity(view);
			String s = WeShopOrderCartView.getCartId(view);
			String s1 = WeShopOrderCartView.getCartExtra(view);
			String s2 = WeShopOrderCartView.getCartOptions(view);
			long l = WeShopOrderCartView.getReceiverId(view);

			String orderIdentity = WeShopOrderCartView.getCartInfo(view).orderIdentity;
			String s3 = (new StringBuilder())
					.append(UrlConfig.getServerUrl(baseactivity, "")).append("/")
					.append("weshop/order/WsOrderCartSubmit.")
					.append(UrlConfig.pageExtension).append("?CartID=").append(s)
					.append(s1).append(s2).append("&ReceiverId=").append(l)
					.append("&OrderIdentity=").append(orderIdentity)
					.append(UrlConfig.getCommonParams(baseactivity)).toString();

			SubmitResult submitresult = new SubmitResult(HttpClient.request(baseactivity, s3, 0, true, false));

			// Dismissed before branching, so both success and server failure close it.
			WeShopOrderCartView.getDialog(view).dismiss();

			if (submitresult.status.success) {
				Intent i = new Intent();
				// The result code is set before the next screen starts, so the cart screen returns
				// 10009 to its caller.
				WeShopOrderCartView.getActivity(view).setResult(10009, i);

				if (submitresult.needsPay) {
					Intent intent1 = new Intent(WeShopOrderCartView.getActivity(view),
							WeShopPayActivity.class);
					intent1.putExtra("TIDs", submitresult.tids);
					intent1.putExtra("PayTypeList", submitresult.payTypes);
					WeShopOrderCartView.getActivity(view).startActivityForResult(
							intent1, 60234);
				} else {
					Intent intent1 = new Intent(WeShopOrderCartView
							.getActivity(view), BaseActivity.class);
					ActionItem actionitem = new ActionItem();
					// Without payment, a success screen opens, flagged with "buyok".
					actionitem.actionType = 200003;
					intent1.putExtra("buyok", true);
					intent1.putExtra("TIDs", submitresult.tids);
					intent1.putExtra("ActionItem", actionitem);
					WeShopOrderCartView.getActivity(view).startActivityForResult(
							intent1, 60234);
				}
			} else {
				WeShopOrderCartView.getHandler(view).post(
						new OrderSubmitErrorUpdater(this, submitresult));
			}
		} catch (Exception exception) {
			// An exception closes the dialog and tells that the order was not submitted.
			WeShopOrderCartView.getDialog(view).dismiss();
			exception.printStackTrace();
			WeShopOrderCartView.getHandler(view).post(() -> WeShopOrderCartView.showError(view, WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getActivity(view).getString(R.string.request_error)));
		}
	}
}
