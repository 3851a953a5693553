/*
 * Builds one title line per coupon choice, reusing a recycled row's CouponChoiceHolder tag. The
 * text follows the choice's type: type 1 fills a format string with the primary and secondary
 * texts, type 3 fills another with the secondary text, and type 0 shows a fixed string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Lists CouponChoice entries for the cart view, one title line each; items must hold only CouponChoice
 * objects.
 */
public final class OrderGoodsAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private ArrayList items;
  private WeShopOrderCartView view;

  public OrderGoodsAdapter(WeShopOrderCartView cartView, Context context, ArrayList specs)
  {
      // The cart view supplies the format strings for types 1 and 3; the context supplies the type
      // 0 text.
      this.view = cartView;
      this.items = specs;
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
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CouponChoice spec = (CouponChoice)this.items.get(position);
    CouponChoiceHolder holder;
    if (convertView == null) {
        holder = new CouponChoiceHolder(this.view);
        convertView = this.inflater.inflate(R.layout.coupon_choice_item, null);
        holder.titleView = ((TextView)convertView.findViewById(R.id.list_text));
        convertView.setTag(holder);
    } else {
        holder = (CouponChoiceHolder)convertView.getTag();
    }
    // Looked up again on every call, even for a reused row, so the holder always points into the
    // current convertView.
    holder.titleView = ((TextView)convertView.findViewById(R.id.list_text));
    // Any type other than 1, 3 or 0 sets no text, so a reused row keeps the text of the entry it
    // showed before.
    if (spec.type == 1)
        holder.titleView.setText(String.format(this.view.getResources().getString(R.string.order_coupon_full), spec.primary.text, spec.secondary.text));
     else         if (spec.type == 3)
        holder.titleView.setText(String.format(this.view.getResources().getString(R.string.order_coupon_free), spec.secondary.text));
     else         if (spec.type == 0)
        holder.titleView.setText(this.context.getResources().getString(R.string.order_coupon_none));

    return convertView;
  }
}
