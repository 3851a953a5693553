/*
 * Supplies shop rows to the around-shops list through ListAdapterBase, which calls createItemView
 * for each row. Each row shows a round logo, title, opening hours, distance and a discount badge,
 * and its views are cached in an AroundViewHolder stored as the row's tag. The shop list is the
 * object that loads append to, held by reference, so notifyDataSetChanged is enough to show a new
 * page.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends ListAdapterBase
{
  private WeShopAroundView aroundView;
  private BaseActivity activity;
  private LayoutInflater inflater;
  private ArrayList shops;

  @Override
  public final Object getItem(int position)
  {
    return this.shops.get(position);
  }

  AroundShopAdapter(WeShopAroundView view, BaseActivity activity, AdapterData adapterData, ArrayList shops, ListView listView)
  {
    // The same shop list also goes to the base class; the listView argument is not stored.
    super(activity, adapterData, shops);
    this.shops = new ArrayList();
    this.aroundView = view;
    this.activity = activity;
    this.shops = shops;
    this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return this.shops.size();
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  protected final View createItemView(int position, View convertView, ViewGroup parent)
  {
    AroundViewHolder holder;
    // Reuse needs the tag to be this adapter's holder type; otherwise a fresh row is inflated and
    // its five views are looked up once.
    if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AroundViewHolder))
    {
      holder = (AroundViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.around_item, null);
      holder = new AroundViewHolder(this.aroundView);
      holder.avatarView = (RoundImageView)convertView.findViewById(R.id.around_logo);
      holder.discountView = (TextView)convertView.findViewById(R.id.around_discount);
      holder.titleView = (TextView)convertView.findViewById(R.id.around_title);
      holder.hoursView = (TextView)convertView.findViewById(R.id.around_hours);
      holder.distanceView = (TextView)convertView.findViewById(R.id.around_distance);
      convertView.setTag(holder);
    }
    ShopDetail shop = (ShopDetail)this.shops.get(position);
    if (shop != null)
    {
      // Empty image, title and distance values empty those views, which a recycled row may have
      // filled. A missing business-hours value shows a fixed placeholder instead.
      if (!shop.imageUrl.equals(""))
        this.activity.imageLoader.loadImage(this.activity, shop.imageUrl, holder.avatarView, null, 70, 70, "", 0);
      else
        holder.avatarView.setImageDrawable(null);
      // Each field is checked against "", so a bound row never keeps text from the shop it showed
      // before.
      if (!shop.title.equals(""))
        holder.titleView.setText(shop.title);
      else
        holder.titleView.setText("");
      // Example: hours "9:00-21:00" are shown after the fixed label; empty hours show the label
      // with the placeholder word.
      if (!shop.businessHours.equals(""))
        holder.hoursView.setText("营业时间: " + shop.businessHours);
      else
        holder.hoursView.setText("营业时间: 暂无");
      if (!shop.distance.equals(""))
        holder.distanceView.setText(shop.distance);
      else
        holder.distanceView.setText("");
      // Only discount type 1 shows the badge in discountView. Otherwise the badge is invisible and
      // keeps its space.
      switch (shop.discountType)
      {
      case 1:
        // The badge is made visible again here because a recycled row may have had it hidden.
        holder.discountView.setVisibility(View.VISIBLE);
        holder.discountView.setText("折");
        // The badge color is read from the view's resources on every bind.
        holder.discountView.setBackgroundColor(this.aroundView.getResources().getColor(R.color.ad_red));
        break;
      default:
        holder.discountView.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return convertView;
  }
}
