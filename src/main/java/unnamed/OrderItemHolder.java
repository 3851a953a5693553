/*
 * Holds the views of one item row in the order detail list; the constructor ignores the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单详情中一件商品的一行
 */
public final class OrderItemHolder
{
	ImageView itemImage;
	TextView itemBadge;
	TextView itemName;
	TextView itemSpec;
	TextView itemPrice;
	TextView itemQuantity;
	TextView actionFir;
	TextView actionSec;

	OrderItemHolder(OrderDetailAdapter adapter)
	{
	}
}
