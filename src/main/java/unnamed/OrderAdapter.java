package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * Lists order groups. Each row shows the first item's image and price, the group total, the item
 * count and up to two action buttons.
 */
public final class OrderAdapter extends ListAdapterBase {

	final WeShopMyOrderView view;
    BaseActivity activity;
    private LayoutInflater inflater;
    ArrayList orders = new ArrayList();

    public OrderAdapter(WeShopMyOrderView weshopmyorderview, BaseActivity baseactivity, AdapterData adapterdata, ArrayList arraylist) {
    	super(baseactivity, adapterdata, arraylist);
    	view = weshopmyorderview;
        activity = baseactivity;
        inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
        // Holds the list passed in rather than a copy, so later additions to it appear after
        // notifyDataSetChanged.
        orders = arraylist;
    }

    @Override
    public final int getCount() {
        return orders.size();
    }

    @Override
    public final Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the id, so ids are not stable across inserts.
        return (long)i;
    }

    @Override
    public final View createItemView(int i, View view1, ViewGroup viewgroup) {
        OrderGroup ordergroup = (OrderGroup)orders.get(i);
        // A null group, a zero count or no items yields no binding, and the passed view is
        // returned as is, which may be null.
        if (ordergroup != null && ordergroup.count > 0 && ordergroup.items != null && ordergroup.items.size() > 0) {
            OrderViewHolder orderviewholder;
            // A recycled row is recognized by its holder tag. Rows without one are inflated fresh.
            if (view1 != null && view1.getTag() != null) {
                orderviewholder = (OrderViewHolder)view1.getTag();
            } else {
                orderviewholder = new OrderViewHolder(view);
                view1 = inflater.inflate(R.layout.order_list_item, null);
                orderviewholder.titleView = (TextView)view1.findViewById(R.id.order_title);
                orderviewholder.imageView = (ImageView)view1.findViewById(R.id.order_image);
                orderviewholder.statusView = (TextView)view1.findViewById(R.id.order_status);
                orderviewholder.priceView = (TextView)view1.findViewById(R.id.order_price);
                orderviewholder.countView = (TextView)view1.findViewById(R.id.order_total);
                orderviewholder.itemCountView = (TextView)view1.findViewById(R.id.order_count);
                orderviewholder.actionView1 = (TextView)view1.findViewById(R.id.order_action1);
                orderviewholder.actionView2 = (TextView)view1.findViewById(R.id.order_action2);
                view1.setTag(orderviewholder);
            }
            orderviewholder.titleView.setText(ordergroup.title);
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, ((OrderItem)ordergroup.items.get(0)).imageUrl, 0, 0), orderviewholder.imageView, null, 0, 0, null, 0);
            orderviewholder.statusView.setText(ordergroup.statusText);
            orderviewholder.priceView.setText(((OrderItem)ordergroup.items.get(0)).price);
            orderviewholder.countView.setText(ordergroup.totalPrice.format());
            // Every "#" in the text becomes the item count. For example, 3 items turn "#" into
            // "3".
            orderviewholder.itemCountView.setText(activity.getString(R.string.order_item_count).replace("#", String.valueOf(ordergroup.items.size())));
            if (ordergroup.actions != null && ordergroup.actions.size() > 0) {
                // Visibility is set in both branches because recycled rows keep the state of their
                // previous group.
                orderviewholder.actionView1.setVisibility(View.VISIBLE);
                orderviewholder.actionView1.setText(((ActionItem)ordergroup.actions.get(0)).title);
                orderviewholder.actionView1.setOnClickListener(new OrderFirstActionClickListener(this, ordergroup));
            } else {
                orderviewholder.actionView1.setVisibility(View.GONE);
            }
            // The second button needs at least two actions. With exactly one, only the first is
            // shown.
            if (ordergroup.actions != null && ordergroup.actions.size() >= 2) {
                orderviewholder.actionView2.setVisibility(View.VISIBLE);
                orderviewholder.actionView2.setText(((ActionItem)ordergroup.actions.get(1)).title);
                orderviewholder.actionView2.setOnClickListener(new SecondActionClickListener(this, ordergroup));
            } else {
                orderviewholder.actionView2.setVisibility(View.GONE);
            }
            view1.setOnClickListener(new OrderCardClickListener(this, ordergroup));
        }
        return view1;
    }
}
