/*
 * Applies a freight result to the cart screen. It writes freight names and labels into each item
 * group's first row, refreshes the list, records the shipping cost and rewrites the total. A
 * failed result shows its message instead.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

final class FreightUpdater implements Runnable {
	private FreightCalcTask task;
	private FreightResult result;

	FreightUpdater(FreightCalcTask calcTask, FreightResult freightResult) {
		task = calcTask;
		result = freightResult;
	}

	@Override
	public final void run() {
		if (result.status.success) {
			// Groups and freight entries are matched when the group's first item quantity equals
			// the entry's quantity; each match overwrites the row, so a later match wins.
			for (int i = 0; i < task.listener.view.itemGroups.size(); i++) {
				CartItemInfo firstItem = task.listener.view.itemGroups
						.get(i).get(0);
				for (int j = 0; j < result.freights.size(); j++) {
					if (firstItem.quantity == result.freights
							.get(j).quantity) {
						switch (result.freights.get(j).info.code) {
						// Codes -1 and 0 use the fixed freight string as name and the message as
						// label; code 1 uses the message as name and the formatted price as label;
						// other codes leave the row unchanged.
						case -1:
						case 0:
							firstItem.name = WeShopOrderCartView
									.getActivity(task.listener.view)
									.getResources()
									.getString(R.string.order_freight);
							firstItem.label = result.freights
									.get(j).info.message;
							break;

						case 1:
							firstItem.name = result.freights
									.get(j).info.message;
							firstItem.label = result.freights
									.get(j).info.price.format();
							break;

						default:
							break;
						}
					}
				}
			}
			WeShopOrderCartView.getItemAdapter(task.listener.view)
					.notifyDataSetChanged();

			for (int i = 0; i < result.freights.size(); i++) {
				FreightInfo freight = result.freights
						.get(i).info;
				// Only positive codes with a non-empty price value set shipping; with several such
				// entries, the last one wins.
				if (freight.code > 0
						&& freight.price != null
						&& freight.price.value != null
						&& !freight.price.value.equals("")) {
					WeShopOrderCartView.setShipping(task.listener.view,
							Double.parseDouble(freight.price.value));
				}
			}

			// Total is subtotal minus discount plus shipping, with two decimals after the currency
			// symbol; e.g. 100 - 10 + 8 shows as the symbol followed by "98.00".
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
