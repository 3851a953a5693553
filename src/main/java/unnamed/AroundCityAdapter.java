/*
 * Feeds a list of city entries to an Android list widget, one row per entry showing the entry's
 * name. getView reuses a recycled row when its tag already holds an AroundCityViewHolder, and
 * otherwise inflates a fresh row and stores a new holder as its tag, so later binds skip the view
 * lookup. The list passed to the constructor is kept by reference, so entries the caller adds or
 * removes show up once the adapter is refreshed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCityAdapter extends BaseAdapter
{
  private WeShopAroundView aroundView;
  private ArrayList cities;
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int position)
  {
    return this.cities.get(position);
  }

  public AroundCityAdapter(WeShopAroundView view, BaseActivity activity, ArrayList cities)
  {
    this.cities = new ArrayList();
    this.aroundView = view;
    this.cities = cities;
    this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return this.cities.size();
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AroundCityViewHolder holder;
    // A recycled row is reused only if its tag is this adapter's holder type; a null row, or one
    // tagged with anything else, is inflated anew.
    if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AroundCityViewHolder))
    {
      holder = (AroundCityViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.around_city_item, null);
      holder = new AroundCityViewHolder(this.aroundView);
      holder.nameView = (TextView)convertView.findViewById(R.id.around_city_name);
      convertView.setTag(holder);
    }
    CityItem city = (CityItem)this.cities.get(position);
    // A null entry leaves the name view as it was.
    if (city != null)
      holder.nameView.setText(city.name);
    return convertView;
  }
}
