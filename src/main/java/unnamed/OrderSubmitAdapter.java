package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * Lists CouponChoice entries on the order-submit screen, one title line each; items must hold only
 * CouponChoice objects, or getView throws ClassCastException.
 */
public final class OrderSubmitAdapter extends BaseAdapter
{
  private WeShopOrderSubmitView submitView;
  private Context context;
  private LayoutInflater inflater;
  private ArrayList items;

  public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList coupons)
  {
    this.submitView = view;
    this.items = coupons;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    // Ids are positions, so an entry's id changes when the list changes.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CouponChoice coupon = (CouponChoice)this.items.get(position);
    SubmitItemHolder holder;

    // A recycled row brings its holder in its tag, so the layout is inflated only for new rows.
    if (convertView == null)
    {
        holder = new SubmitItemHolder(this.submitView);
        convertView = inflater.inflate(R.layout.coupon_choice_item, null);
        holder.titleView = (TextView)convertView.findViewById(R.id.list_text);
        convertView.setTag(holder);
    }
    else
    {
      holder = (SubmitItemHolder)convertView.getTag();
    }

    holder.titleView = (TextView)convertView.findViewById(R.id.list_text);
    // Types 1 and 3 fill format strings from the coupon's texts, and type 0 uses a fixed string; any
    // other type leaves the recycled row's old text.
    if (coupon.type == 1)
        holder.titleView.setText(String.format(submitView.getResources().getString(R.string.order_coupon_full), coupon.primary.text, coupon.secondary.text));
    else if (coupon.type == 3)
        holder.titleView.setText(String.format(submitView.getResources().getString(R.string.order_coupon_free), coupon.secondary.text));
    else if (coupon.type == 0)
        holder.titleView.setText(context.getResources().getString(R.string.order_coupon_none));

    return convertView;
  }
}
