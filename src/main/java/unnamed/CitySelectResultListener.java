/*
 * Relays results from a deeper city screen started with request code 60234. Code 10000 forwards
 * the returned intent with the chosen path and closes this screen, and code 10001 closes it
 * without a result, so the chain of city screens unwinds one screen at a time.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopSelectCityView;

public final class CitySelectResultListener
    implements ActivityResultListener
{

    public CitySelectResultListener(WeShopSelectCityView view)
    {
        cityView = view;
    }

    private WeShopSelectCityView cityView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(requestCode == 60234 && resultCode == 10000)
        {
            WeShopSelectCityView.getActivity(cityView).setResult(10000, intent);
            WeShopSelectCityView.getActivity(cityView).finish();
            return;
        }
        if(requestCode == 60234 && resultCode == 10001)
        {
            WeShopSelectCityView.getActivity(cityView).finish();
        }
    }
}
