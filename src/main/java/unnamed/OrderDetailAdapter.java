/*
 * List adapter for an order's detail page. Each entry in the order's items becomes one of two
 * kinds of row. An entry with a product becomes a product row with image, optional badge, name,
 * spec, price, quantity and up to two action buttons. An entry without a product becomes a summary
 * row with the order's payment totals and shipping. Every call reads the OrderDetail the adapter
 * was built with, and row and button clicks go to listeners that take the adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Supplies the image loader, strings, colours and resources used while binding rows.
     */
    BaseActivity activity;
    private OrderDetail orderDetail;

    /**
     * The detail page argument is not kept; only the activity, its layout inflater and the order
     * detail are stored.
     */
    public OrderDetailAdapter(WeShopOrderDetailPage detailPage, BaseActivity context, OrderDetail detail) {
        this.activity = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orderDetail = detail;
    }

    @Override
    public final int getCount() {
        // Product entries and summary entries are counted alike because both live in the same
        // items list, which must be non-null.
        return this.orderDetail.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.orderDetail.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The product field alone decides which layout an entry gets. A null entry skips all
        // binding and hands back convertView as it was received.
        OrderItem orderItem = this.orderDetail.items.get(position);
        if (orderItem != null) {
            if (orderItem.product != null) { //订单子项保存着产品以后，不是每一项都保存了产品，要做个判断
                OrderItemHolder orderItemHolder;
	            // A holder is reused only when the recycled view carries one in its tag; otherwise
	            // a fresh row is inflated and each child view is looked up.
	            if (convertView == null || convertView.getTag() == null) {
		            orderItemHolder = new OrderItemHolder(this);
		            // Inflated with a null parent, so the layout root's parameters are not
		            // resolved against the list.
		            convertView = this.inflater.inflate(R.layout.shop_order_detail_item, null);
		            orderItemHolder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
		            orderItemHolder.itemBadge = (TextView) convertView.findViewById(R.id.item_badge);
		            orderItemHolder.itemName = (TextView) convertView.findViewById(R.id.item_name);
		            orderItemHolder.itemSpec = (TextView) convertView.findViewById(R.id.item_spec);
		            orderItemHolder.itemPrice = (TextView) convertView.findViewById(R.id.price);
		            orderItemHolder.itemQuantity = (TextView) convertView.findViewById(R.id.quantity);
		            orderItemHolder.actionFir = (TextView) convertView.findViewById(R.id.action_fir);
		            orderItemHolder.actionSec = (TextView) convertView.findViewById(R.id.action_sec);
	            }
	            else {
		            orderItemHolder = (OrderItemHolder) convertView.getTag();
	            }
                // The image is requested on every bind, so a recycled row's image view is pointed
                // at this item's URL rather than keeping the previous item's picture.
                this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, orderItem.imageUrl, 0, 0), orderItemHolder.itemImage, null, 0, 0, null, 0);
                // Null and empty badge text both hide the badge, and GONE rather than INVISIBLE
                // gives its space back to the row.
                if (orderItem.badgeText == null || orderItem.badgeText.equals("")) {
	                orderItemHolder.itemBadge.setVisibility(View.GONE);
                }
                else {
	                orderItemHolder.itemBadge.setVisibility(View.VISIBLE);
	                orderItemHolder.itemBadge.setText(orderItem.badgeText);
                }
                orderItemHolder.itemName.setText(orderItem.name);
                orderItemHolder.itemSpec.setText(orderItem.spec);
	            orderItemHolder.itemPrice.setText(orderItem.price);
                // The label is the order_quantity string followed directly by the number with no
                // separator, e.g. a quantity of 3 appends "3" to that string.
                orderItemHolder.itemQuantity.setText(this.activity.getString(R.string.order_quantity) + orderItem.quantity);
                // A null actions list hides both buttons. A non-null list shows each button only
                // when its slot exists and holds a non-null action.
                if (orderItem.actions != null) {
                    // Slot 0 drives the first button, and an empty list or a null first entry
                    // hides it. Action types 244 and 245 get the transparent background with the
                    // text_white_normal colour; any other type gets the plain background with
                    // white text.
                    if (orderItem.actions.size() <= 0 || orderItem.actions.get(0) == null) {
	                    orderItemHolder.actionFir.setVisibility(View.GONE);
                    }
                    else {
	                    orderItemHolder.actionFir.setVisibility(View.VISIBLE);
	                    orderItemHolder.actionFir.setText(orderItem.actions.get(0).title);
                        if (orderItem.actions.get(0).actionType == 244 || orderItem.actions.get(0).actionType == 245) {
                            orderItemHolder.actionFir.setBackgroundResource(R.drawable.shop_order_action_bg_trans);
                            orderItemHolder.actionFir.setTextColor(this.activity.getResources().getColor(R.color.text_white_normal));
                        }
                        else {
                            orderItemHolder.actionFir.setBackgroundResource(R.drawable.shop_order_action_bg);
                            orderItemHolder.actionFir.setTextColor(Color.WHITE);
                        }
	                    // A new listener is set on every bind, replacing the one left by the row's
	                    // previous item when the view is recycled.
	                    orderItemHolder.actionFir.setOnClickListener(new FirstActionClickListener(this, orderItem));
                    }
                    // Slot 1 follows the same rules for the second button, so a list with one
                    // action shows the first button and hides the second.
                    if (orderItem.actions.size() <= 1 || orderItem.actions.get(1) == null) {
	                    orderItemHolder.actionSec.setVisibility(View.GONE);
                    }
                    else {
	                    orderItemHolder.actionSec.setVisibility(View.VISIBLE);
	                    orderItemHolder.actionSec.setText(orderItem.actions.get(1).title);
                        if (orderItem.actions.get(1).actionType == 244 || orderItem.actions.get(1).actionType == 245) {
                            orderItemHolder.actionSec.setBackgroundResource(R.drawable.shop_order_action_bg_trans);
	                        orderItemHolder.actionSec.setTextColor(this.activity.getResources().getColor(R.color.text_white_normal));
                        }
                        else {
                            orderItemHolder.actionSec.setBackgroundResource(R.drawable.shop_order_action_bg);
                            orderItemHolder.actionSec.setTextColor(Color.WHITE);
                        }
	                    orderItemHolder.actionSec.setOnClickListener(new SecondActionClickListener(this, orderItem));
                    }
                }
                else {
	                orderItemHolder.actionFir.setVisibility(View.GONE);
	                orderItemHolder.actionSec.setVisibility(View.GONE);
                }
                // A tap on the row itself goes to ItemClickListener with this item, while the
                // action buttons keep their own listeners.
                convertView.setOnClickListener(new ItemClickListener(this, orderItem));
            }
            else {
	            // Every entry without a product shows the same order-level payment and shipping
	            // values; nothing on such an entry is read.
	            OrderSummaryHolder orderSummaryHolder;
	            if (convertView == null || convertView.getTag() == null) {
		            orderSummaryHolder = new OrderSummaryHolder(this);
		            convertView = this.inflater.inflate(R.layout.shop_order_detail_page_sum1, null);
		            orderSummaryHolder.totalTextView = (TextView) convertView.findViewById(R.id.orderdetaltotal);
		            orderSummaryHolder.discountTextView = (TextView) convertView.findViewById(R.id.orderdetaldiscount);
		            orderSummaryHolder.freightTextView = (TextView) convertView.findViewById(R.id.orderdetalfreight);
		            orderSummaryHolder.shippingMethodTextView = (TextView) convertView.findViewById(R.id.detal_shipping_method);
		            orderSummaryHolder.shippingAddrTextView = (TextView) convertView.findViewById(R.id.detal_shipping_address);
	            }
	            else {
		            orderSummaryHolder = (OrderSummaryHolder) convertView.getTag();
	            }
                // payment and shipping must be non-null whenever a summary entry is bound.
                orderSummaryHolder.totalTextView.setText(this.orderDetail.payment.total);
                orderSummaryHolder.discountTextView.setText(this.orderDetail.payment.discount);
                orderSummaryHolder.freightTextView.setText(this.orderDetail.payment.freight);
                orderSummaryHolder.shippingMethodTextView.setText(this.orderDetail.shipping.method);
                orderSummaryHolder.shippingAddrTextView.setText(this.orderDetail.shipping.address);
            }
        }
        return convertView;
    }
}
