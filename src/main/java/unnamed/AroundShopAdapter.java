package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * Shop list adapter that shares the view's shop list, so added shops show on the next notify.
 */
public final class AroundShopAdapter extends ListAdapterBase
{
  private WeShopAroundView aroundView;
  private BaseActivity activity;
  private LayoutInflater inflater;
  private ArrayList shops;

  @Override
  public final Object getItem(int paramInt)
  {
    return (ShopDetail)this.shops.get(paramInt);
  }

  AroundShopAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, AdapterData paramAdapterData, ArrayList paramArrayList, ListView paramListView)
  {
    super(paramBaseActivity, paramAdapterData, paramArrayList);
    this.shops = new ArrayList();
    this.aroundView = paramWeShopAroundView;
    this.activity = paramBaseActivity;
    // Replaces the list made above with the caller's list, so both refer to the same data.
    this.shops = paramArrayList;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.shops.size();
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The id is the row position.
    return paramInt;
  }

  @Override
  protected final View createItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AroundViewHolder localAroundViewHolder;
    // A recycled row is reused only if its tag is an AroundViewHolder. Otherwise a new row is
    // inflated and tagged.
    if ((paramView != null) && (paramView.getTag() != null) && (paramView.getTag() instanceof AroundViewHolder))
    {
      localAroundViewHolder = (AroundViewHolder)paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(R.layout.around_item, null);
      localAroundViewHolder = new AroundViewHolder(this.aroundView);
      localAroundViewHolder.avatarView = ((RoundImageView)paramView.findViewById(R.id.around_logo));
      localAroundViewHolder.nameView = ((TextView)paramView.findViewById(R.id.around_discount));
      localAroundViewHolder.addressView = ((TextView)paramView.findViewById(R.id.around_title));
      localAroundViewHolder.hoursView = ((TextView)paramView.findViewById(R.id.around_hours));
      localAroundViewHolder.distanceView = ((TextView)paramView.findViewById(R.id.around_distance));
      paramView.setTag(localAroundViewHolder);
    }
    ShopDetail localShopDetail = (ShopDetail)this.shops.get(paramInt);
    if (localShopDetail != null)
    {
      // Empty image, title and distance values empty those views, which a recycled row may have
      // filled. A missing business-hours value shows a fixed placeholder instead.
      if (!localShopDetail.imageUrl.equals(""))
        this.activity.imageLoader.loadImage((Context)this.activity, localShopDetail.imageUrl, (ImageView)localAroundViewHolder.avatarView, null, 70, 70, "", 0);
      else
        localAroundViewHolder.avatarView.setImageDrawable(null);
      if (!localShopDetail.title.equals(""))
        localAroundViewHolder.addressView.setText(localShopDetail.title);
      else
        localAroundViewHolder.addressView.setText("");
      if (!localShopDetail.businessHours.equals(""))
        localAroundViewHolder.hoursView.setText("营业时间: " + localShopDetail.businessHours);
      else
        localAroundViewHolder.hoursView.setText("营业时间: 暂无");
      if (!localShopDetail.distance.equals(""))
        localAroundViewHolder.distanceView.setText(localShopDetail.distance);
      else
        localAroundViewHolder.distanceView.setText("");
      // Only discount type 1 shows the badge in nameView. 4 is INVISIBLE, so the badge keeps its
      // space.
      switch (localShopDetail.discountType)
      {
      case 1:
        localAroundViewHolder.nameView.setVisibility(View.VISIBLE);
        localAroundViewHolder.nameView.setText("折");
        localAroundViewHolder.nameView.setBackgroundColor(this.aroundView.getResources().getColor(R.color.ad_red));
        break;
      default:
        localAroundViewHolder.nameView.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return paramView;
  }
}
