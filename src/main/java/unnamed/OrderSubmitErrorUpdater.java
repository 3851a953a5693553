/*
 * Posted when the server rejects an order submit; shows the result's status message as an error on
 * the cart screen, reaching the view through the submit task's owner chain.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

final class OrderSubmitErrorUpdater implements Runnable {
	private OrderSubmitTask owner;
	private SubmitResult result;

	OrderSubmitErrorUpdater(OrderSubmitTask submitTask,
			SubmitResult submitResult) {
		owner = submitTask;
		result = submitResult;
	}

	@Override
	public final void run() {
		WeShopOrderCartView.showError(owner.owner.listener.view,
				WeShopOrderCartView.getActivity(owner.owner.listener.view),
				result.status.message);
	}
}
