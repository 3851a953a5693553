/*
 * Touch handler that colours a city row while it is pressed and restores its colour on any other
 * action, following the same level and position rules as CityListAdapter. Every branch returns
 * false, so the event still reaches the row's click listener.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopSelectCityView;

final class CityTouchListener
    implements android.view.View.OnTouchListener
{

    CityTouchListener(CityListAdapter listAdapter, int index)
    {
        adapter = listAdapter;
        position = index;
    }

    private CityListAdapter adapter;
    private int position;

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // ACTION_DOWN shows the pressed colour.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
            return false;
        }
        // ACTION_MOVE keeps the pressed colour.
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            return false;
        }
        // Release and cancel end up here. Path rows get their path colour back, and other rows are
        // set to plain white rather than to the city_row_normal resource that the adapter uses.
        switch(WeShopSelectCityView.getLevel(adapter.cityView))
        {
        default:
            view.setBackgroundColor(Color.WHITE);
            return false;

        case 1:
            if(position == 0)
            {
                view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_row_path)));
            } else
            {
                view.setBackgroundColor(Color.WHITE);
            }
            return false;

        case 2:
            break;
        }
        if(position == 0)
        {
            view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_row_path)));
        } else
        if(position == 1)
        {
            String color = WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_row_path);
            // This is the same half-alpha path colour that the adapter gives the second path row
            // at level 2.
            view.setBackgroundColor(Color.parseColor(color.replace("#ff", "#7f")));
        } else
        {
            view.setBackgroundColor(Color.WHITE);
        }
        return false;
    }
}
