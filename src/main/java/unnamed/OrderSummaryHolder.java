/*
 * Holds the five text views of an order's totals row; the adapter argument is ignored.
 */
package unnamed;

import android.widget.TextView;

/**
 * 订单详情的合计行
 */
public final class OrderSummaryHolder
{
	TextView totalTextView;
	TextView discountTextView;
	TextView freightTextView;
	TextView shippingMethodTextView;
	TextView shippingAddrTextView;

	OrderSummaryHolder(OrderDetailAdapter adapter)
	{
	}
}
