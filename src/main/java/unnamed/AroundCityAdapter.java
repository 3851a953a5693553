package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * Adapter for the city picker, sharing the view's city list.
 */
public final class AroundCityAdapter extends BaseAdapter
{
  private WeShopAroundView aroundView;
  private ArrayList cities;
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int paramInt)
  {
    return (CityItem)this.cities.get(paramInt);
  }

  public AroundCityAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.cities = new ArrayList();
    this.aroundView = paramWeShopAroundView;
    // The caller's list replaces the one made above, so later changes show up here.
    this.cities = paramArrayList;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.cities.size();
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AroundCityViewHolder localAroundCityViewHolder;
    // Rows are reused only when their tag is an AroundCityViewHolder. Otherwise a new row is
    // inflated and tagged.
    if ((paramView != null) && (paramView.getTag() != null) && (paramView.getTag() instanceof AroundCityViewHolder))
    {
      localAroundCityViewHolder = (AroundCityViewHolder)paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(R.layout.around_city_item, null);
      localAroundCityViewHolder = new AroundCityViewHolder(this.aroundView);
      localAroundCityViewHolder.nameView = ((TextView)paramView.findViewById(R.id.around_city_name));
      paramView.setTag(localAroundCityViewHolder);
    }
    CityItem localCityItem = (CityItem)this.cities.get(paramInt);
    // A null city leaves the row text unchanged.
    if (localCityItem != null)
      localAroundCityViewHolder.nameView.setText(localCityItem.name);
    return paramView;
  }
}
