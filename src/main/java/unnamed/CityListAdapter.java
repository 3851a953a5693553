/*
 * List adapter for the city picker that shows the names in the given list. Each row gets a touch
 * listener for its pressed colour and a click listener that navigates. Rows before the view's
 * level are path rows back to earlier choices and get the path colour, so these backgrounds must
 * match what CityTouchListener restores on release. The listeners read the clicked city by
 * position from the same list this adapter holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{

    public ArrayList cities;
    private LayoutInflater inflater;
    final WeShopSelectCityView cityView;

    public CityListAdapter(WeShopSelectCityView selectCityView, Context context, ArrayList list)
    {
        super();
        // This empty list is replaced at once by the caller's list, which is stored by reference.
        cities = new ArrayList();
        cityView = selectCityView;
        cities = list;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount()
    {
        return cities.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return cities.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        CityItem city = (CityItem)cities.get(position);
        if(city != null)
        {
            CityViewHolder holder;
            // A recycled view is reused only if its tag is a CityViewHolder; any other view is
            // replaced by a fresh inflation.
            if(view != null && view.getTag() != null && view.getTag() instanceof CityViewHolder)
            {
                holder = (CityViewHolder)view.getTag();
            } else
            {
                holder = new CityViewHolder(this, (byte)0);
                view = inflater.inflate(R.layout.city_item, null);
                holder.nameText = (TextView)view.findViewById(R.id.city_name);
                view.setTag(holder);
            }
            // An empty name skips setText and leaves whatever text the row already holds.
            if(!city.name.equals(""))
            {
                holder.nameText.setText(city.name);
            }
            // Both listeners are replaced on every bind so that they capture this bind's position.
            view.setOnTouchListener(new CityTouchListener(this, position));
            // The leading rows lead back to the upper levels
            switch(WeShopSelectCityView.getLevel(cityView))
            {
            case 1:
                if(position == 0)
                {
                    view.setBackgroundResource(R.color.city_row_path);
                } else
                {
                    view.setBackgroundResource(R.color.city_row_normal);
                }
                break;

            case 2:
                if(position == 0)
                {
                    view.setBackgroundResource(R.color.city_row_path);
                } else
                if(position == 1)
                {
                    String color = WeShopSelectCityView.getActivity(cityView).getString(R.color.city_row_path);
                    // Replacing "#ff" with "#7f" turns a fully opaque ARGB string into one at
                    // about half alpha, for example #ffaabbcc into #7faabbcc; this works only
                    // while the resource string starts with #ff.
                    view.setBackgroundColor(Color.parseColor(color.replace("#ff", "#7f")));
                } else
                {
                    view.setBackgroundResource(R.color.city_row_normal);
                }
                break;

            default:
                view.setBackgroundResource(R.color.city_row_normal);
                break;
            }
            view.setOnClickListener(new CityClickListener(this, position));
        }
        return view;
    }
}
