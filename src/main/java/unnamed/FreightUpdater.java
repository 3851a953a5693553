package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Applies freight results to the cart groups and recomputes the displayed total.
 */
final class FreightUpdater implements Runnable {
	private FreightCalcTask task;
	private FreightResult result;

	FreightUpdater(FreightCalcTask freightcalctask, FreightResult freightresult) {
		task = freightcalctask;
		result = freightresult;
	}

	@Override
	public final void run() {
		if (result.status.success) {
			for (int i = 0; i < task.listener.view.itemGroups.size(); i++) {
				// Each group is represented by its first item. That item is matched to freight
				// entries by quantity, and every matching entry writes to it.
				CartItemInfo cartiteminfo = (CartItemInfo) ((ArrayList) task.listener.view.itemGroups
						.get(i)).get(0);
				for (int j = 0; j < result.freights.size(); j++) {
					if (cartiteminfo.quantity == ((FreightEntry) result.freights
							.get(j)).quantity) {
						// Codes -1 and 0 show a fixed label with the message. Code 1 shows the
						// message with the formatted price. Other codes leave the item unchanged.
						switch (((FreightEntry) result.freights.get(j)).info.code) {
						case -1:
						case 0:
							cartiteminfo.name = WeShopOrderCartView
									.getActivity(task.listener.view)
									.getResources()
									.getString(R.string.order_freight);
							cartiteminfo.label = ((FreightEntry) result.freights
									.get(j)).info.message;
							break;

						case 1:
							cartiteminfo.name = ((FreightEntry) result.freights
									.get(j)).info.message;
							cartiteminfo.label = ((FreightEntry) result.freights
									.get(j)).info.price.format();
							break;

						default:
							break;
						}
					}
				}
			}
			WeShopOrderCartView.getItemAdapter(task.listener.view)
					.notifyDataSetChanged();

			for (int i1 = 0; i1 < result.freights.size(); i1++) {
				FreightInfo freightinfo1 = ((FreightEntry) result.freights
						.get(i1)).info;
				// Every positive-code entry with a price overwrites the shipping amount, so the
				// last such entry wins.
				if (freightinfo1.code > 0
						&& freightinfo1.price != null
						&& freightinfo1.price.value != null
						&& !freightinfo1.price.value.equals("")) {
					WeShopOrderCartView.setShipping(task.listener.view,
							Double.parseDouble(freightinfo1.price.value));
				}
			}

			// For example, subtotal 100, discount 10 and shipping 8.5 show the currency symbol
			// followed by "98.50".
			WeShopOrderCartView.getTotalView(task.listener.view)
					.setText(
							(new StringBuilder())
									.append(WeShopOrderCartView
											.getCurrencySymbol(task.listener.view))
									.append(String
											.format("%.2f",
													Double.valueOf(WeShopOrderCartView
															.getSubtotal(task.listener.view)
															- WeShopOrderCartView
																	.getDiscount(task.listener.view)
															+ WeShopOrderCartView
																	.getShipping(task.listener.view))))
									.toString());
		} else {
			WeShopOrderCartView.showError(task.listener.view,
					WeShopOrderCartView.getActivity(task.listener.view),
					result.status.message);
		}
	}

}
