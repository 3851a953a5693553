package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopSelectCityView;

/**
 * Pressed feedback for city rows. Every branch returns false, so the click listener still receives
 * the event.
 */
final class CityTouchListener
    implements android.view.View.OnTouchListener
{

    CityTouchListener(CityListAdapter citylistadapter, int i)
    {
        adapter = citylistadapter;
        position = i;
    }

    private CityListAdapter adapter;
    private int position;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is ACTION_DOWN, which shows the pressed colour.
        if(motionevent.getAction() == 0)
        {
            view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
            return false;
        }
        // Action 2 is ACTION_MOVE, which keeps the pressed colour.
        if(motionevent.getAction() == 2)
        {
            return false;
        }
        // Any other action, such as up or cancel, restores a background chosen by level and
        // position. It follows the same row pattern as CityListAdapter.
        switch(WeShopSelectCityView.getLevel(adapter.cityView))
        {
        default:
            // -1 is opaque white.
            view.setBackgroundColor(-1);
            return false;

        case 1: // '\001'
            if(position == 0)
            {
                view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_row_path)));
            } else
            {
                view.setBackgroundColor(-1);
            }
            return false;

        case 2: // '\002'
            break;
        }
        if(position == 0)
        {
            view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_row_path)));
        } else
        if(position == 1)
        {
            String s = WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_row_path);
            String s1 = s.replace("#ff", "#7f");
            view.setBackgroundColor(Color.parseColor(s1));
        } else
        {
            view.setBackgroundColor(-1);
        }
        return false;
    }
}
