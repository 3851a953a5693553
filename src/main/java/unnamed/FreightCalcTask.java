/*
 * Asks the server for freight costs for the current cart and a chosen receiver on a worker thread.
 * It then posts a FreightUpdater onto the cart view's handler, so the result is applied on that
 * handler's thread. Errors are only printed.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;

final class FreightCalcTask implements Runnable {

	/**
	 * Read by FreightUpdater to reach the cart view.
	 */
	final ReceiverInfoResultListener listener;
	private ReceiverInfo receiverInfo;

	FreightCalcTask(ReceiverInfoResultListener resultListener, ReceiverInfo receiver) {
		listener = resultListener;
		receiverInfo = receiver;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopOrderCartView.getActivity(listener.view);
			String cartId = WeShopOrderCartView.getCartId(listener.view);
			int cityId = receiverInfo.cityId;
			long receiverId = WeShopOrderCartView.getReceiverId(listener.view);

			// The query carries the cart id, the chosen receiver's city id and the cart's stored
			// receiver id, followed by the common parameters.
			String url = (new StringBuilder())
					.append(UrlConfig.getServerUrl(activity, "")).append("/")
					.append("weshop/order/WsOrderCartYunfeiCalculator.")
					.append(UrlConfig.pageExtension).append("?&cartId=").append(cartId)
					.append("&cityId=").append(cityId).append("&receiverId=")
					.append(receiverId).append(UrlConfig.getCommonParams(activity)).toString();

			FreightResult result = new FreightResult(HttpClient.request(activity, url, 0, true, false));

			WeShopOrderCartView.getHandler(listener.view).post(
					new FreightUpdater(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
