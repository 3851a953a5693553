/*
 * Feeds device location into main and uses location events to start the content load. Each update
 * stores the location on main and in UrlConfig.location as "latitude,longitude". While main has no
 * content, a network-provider update unregisters this listener. If no load is running, the loading
 * flag is set and main's load task starts on a new thread. Disabling a provider also starts the
 * load when content is missing and no load is running, without waiting for a location.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client3316484.main;

/**
 * 地理位置处理.
 */
public final class LocationUpdateListener
    implements LocationListener
{

    /**
     * 位置更新监听.
     * 
     * @param location
     *            新的位置.
     */
    public final void onLocationChanged(Location location)
    {
        main.setLocation(activity, location);
        // For example, latitude 31.2 and longitude 121.5 give "31.2,121.5"; Java's double
        // formatting decides the digits.
        UrlConfig.location = main.getLocation(activity).getLatitude() + "," + main.getLocation(activity).getLongitude();
        // Once content exists, updates only refresh the stored location and the listener stays
        // registered.
        if (main.getContent(activity) == null)
        {
            ApiClient.logDebug("ZhuiDebug", "locationManager.removeUpdates");
            // Only network-provider updates unregister here. An update from another provider, such
            // as GPS, keeps updates coming.
            if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                main.getLocationManager(activity).removeUpdates(this);
            }
            // The guard and the flag keep repeated updates from starting more than one load
            // thread.
            if (!main.isLoading(activity)) {
                ApiClient.logDebug("ZhuiDebug", "loadContent 3");
                main.setLoading(activity, true);
                (new Thread(main.getLoadTask(activity))).start();
            }
        }
    }

    /**
     * 状态更新监听.
     * 
     * @param provider
     *            位置提供者.
     * @param status
     *            新的状态.
     * @param extras
     *            附加信息.
     */
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
        // Status changes are only logged; nothing else reacts to them.
        switch (status)
        {
            case LocationProvider.OUT_OF_SERVICE:
                ApiClient.logDebug("GPS", "\u5f53\u524dGPS\u72b6\u6001\u4e3a\u670d\u52a1\u533a\u5916\u72b6\u6001");
                break;

            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                ApiClient.logDebug("GPS", "\u5f53\u524dGPS\u72b6\u6001\u4e3a\u6682\u505c\u670d\u52a1\u72b6\u6001");
                break;

            case LocationProvider.AVAILABLE:
                ApiClient.logDebug("GPS", "\u5f53\u524dGPS\u72b6\u6001\u4e3a\u53ef\u89c1\u72b6\u6001");
                break;

            default:
                break;
        }
    }

    /**
     * 位置启用监听.
     * 
     * @param provider
     *            新启用的位置.
     */
    public final void onProviderEnabled(String provider)
    {
    }

    /**
     * 位置禁用监听.
     * 
     * @param provider
     *            新禁用的位置.
     */
    public final void onProviderDisabled(String provider)
    {
        // Uses the same guard as a location update but does not unregister the listener.
        if (main.getContent(activity) == null && !main.isLoading(activity)) {
            main.setLoading(activity, true);
            (new Thread(main.getLoadTask(activity))).start();
        }
    }

    /**
     * 地理位置处理构造方法.
     * 
     * @param mainActivity
     *            需要处理地理位置的Activity
     */
    public LocationUpdateListener(main mainActivity)
    {
        super();
        activity = mainActivity;
    }

    private main activity;        // 本Activity
}
