package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopSelectCityView;

public final class CitySelectResultListener
    implements ActivityResultListener
{

    public CitySelectResultListener(WeShopSelectCityView weshopselectcityview)
    {
        cityView = weshopselectcityview;
    }

    private WeShopSelectCityView cityView;

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // A child level that returns 10000 passes its intent on and closes this level too. The
        // chosen path therefore travels back through every level.
        if(i == 60234 && j == 10000)
        {
            WeShopSelectCityView.getActivity(cityView).setResult(10000, intent);
            WeShopSelectCityView.getActivity(cityView).finish();
            return;
        }
        // 10001 closes this level without setting a result.
        if(i == 60234 && j == 10001)
        {
            WeShopSelectCityView.getActivity(cityView).finish();
        }
    }
}
