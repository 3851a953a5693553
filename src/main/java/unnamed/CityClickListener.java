/*
 * Click handler for one row of the city list, which decides by comparing the row's position with
 * the view's current level. Rows at or past the level are cities. Below level 2 a CityLoadTask
 * fetches their children on a new thread, while at level 2 the chosen city is appended to the path
 * and returned. Positions below the level are path rows that close the screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopSelectCityView;

final class CityClickListener
    implements android.view.View.OnClickListener
{

    CityClickListener(CityListAdapter listAdapter, int index)
    {
        adapter = listAdapter;
        position = index;
    }

    final CityListAdapter adapter;
    final int position;

    @Override
    public final void onClick(View view)
    {
        WeShopSelectCityView.getProgressDialog(adapter.cityView).show();
        // At level 1 only position 0 is a path row, so a click on row 3 loads its children; at
        // level 2 rows 0 and 1 are path rows.
        if(position >= WeShopSelectCityView.getLevel(adapter.cityView))
        {
            if(WeShopSelectCityView.getLevel(adapter.cityView) < 2)
            {
                (new Thread(new CityLoadTask(this))).start();
            } else
            {
                WeShopSelectCityView.getPreCities(adapter.cityView).add(adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.cityView));
                intent.putExtras(bundle);
                // Result code 10000 with the full path is what CitySelectResultListener forwards
                // upward, closing each city screen in turn.
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.cityView).finish();
            }
        } else
        if(position != 1)
        {
            if(position == 0)
            {
                if(WeShopSelectCityView.getLevel(adapter.cityView) == 2)
                {
                    // Only at level 2 does row 0 send 10001, which makes CitySelectResultListener
                    // close the parent screen too; row 1 closes just this one.
                    WeShopSelectCityView.getActivity(adapter.cityView).setResult(10001);
                }
                WeShopSelectCityView.getActivity(adapter.cityView).finish();
            }
        } else
        {
            WeShopSelectCityView.getActivity(adapter.cityView).finish();
        }
        WeShopSelectCityView.getProgressDialog(adapter.cityView).dismiss();
    }
}
