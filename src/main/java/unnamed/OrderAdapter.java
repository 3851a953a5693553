/*
 * List adapter for the order list, with one row per order group. The list it shows is the orders
 * field, which OrderListUpdater may replace before calling notifyDataSetChanged. Each row shows
 * the group's title, first item's image and price, status, total, item count and up to two action
 * buttons. Each button and the row get their own click listener bound to that group.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderAdapter extends ListAdapterBase {

	/**
	 * Passed to each new holder and read by the click listeners created here.
	 */
	final WeShopMyOrderView view;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Starts empty, then the constructor assigns the caller's list, so the adapter holds that same
     * list object rather than a copy.
     */
    ArrayList orders = new ArrayList();

    public OrderAdapter(WeShopMyOrderView orderView, BaseActivity context, AdapterData adapterData, ArrayList groups) {
    	super(context, adapterData, groups);
    	view = orderView;
        activity = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orders = groups;
    }

    @Override
    public final int getCount() {
        return orders.size();
    }

    @Override
    public final Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        OrderGroup group = (OrderGroup)orders.get(position);
        // Groups that are null, have a non-positive count or have no items get no binding, and
        // convertView is returned as given.
        if (group != null && group.count > 0 && group.items != null && group.items.size() > 0) {
            OrderViewHolder holder;
            // A recycled row keeps its holder in its tag, so the findViewById lookups run once per
            // inflated row.
            if (convertView != null && convertView.getTag() != null) {
                holder = (OrderViewHolder)convertView.getTag();
            } else {
                holder = new OrderViewHolder(view);
                convertView = inflater.inflate(R.layout.order_list_item, null);
                holder.titleView = (TextView)convertView.findViewById(R.id.order_title);
                holder.imageView = (ImageView)convertView.findViewById(R.id.order_image);
                holder.statusView = (TextView)convertView.findViewById(R.id.order_status);
                holder.priceView = (TextView)convertView.findViewById(R.id.order_price);
                holder.countView = (TextView)convertView.findViewById(R.id.order_total);
                holder.itemCountView = (TextView)convertView.findViewById(R.id.order_count);
                holder.actionView1 = (TextView)convertView.findViewById(R.id.order_action1);
                holder.actionView2 = (TextView)convertView.findViewById(R.id.order_action2);
                convertView.setTag(holder);
            }
            holder.titleView.setText(group.title);
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, group.items.get(0).imageUrl, 0, 0), holder.imageView, null, 0, 0, null, 0);
            holder.statusView.setText(group.statusText);
            holder.priceView.setText(group.items.get(0).price);
            holder.countView.setText(group.totalPrice.format());
            // Every "#" in the item-count string is replaced by the number of items, e.g. three
            // items put "3" in its place.
            holder.itemCountView.setText(activity.getString(R.string.order_item_count).replace("#", String.valueOf(group.items.size())));
            // Listeners are created fresh on every bind, so a recycled row points at the group it
            // now shows; the second button needs at least two actions.
            if (group.actions != null && group.actions.size() > 0) {
                holder.actionView1.setVisibility(View.VISIBLE);
                holder.actionView1.setText(group.actions.get(0).title);
                holder.actionView1.setOnClickListener(new OrderFirstActionClickListener(this, group));
            } else {
                holder.actionView1.setVisibility(View.GONE);
            }
            if (group.actions != null && group.actions.size() >= 2) {
                holder.actionView2.setVisibility(View.VISIBLE);
                holder.actionView2.setText(group.actions.get(1).title);
                holder.actionView2.setOnClickListener(new SecondActionClickListener(this, group));
            } else {
                holder.actionView2.setVisibility(View.GONE);
            }
            // A tap elsewhere on the row goes to OrderCardClickListener for this group.
            convertView.setOnClickListener(new OrderCardClickListener(this, group));
        }
        return convertView;
    }
}
