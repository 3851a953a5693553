package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Shows a long toast when the map library reports a network or permission problem.
 */
public final class GeneralNetworkListener implements MKGeneralListener
{
	public final void onGetNetworkState(int paramInt)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is " + paramInt);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.pay_orders), Toast.LENGTH_LONG).show();
	}

	public final void onGetPermissionState(int paramInt)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is " + paramInt);
		// Only state 0 shows the toast and marks the map permission as invalid.
		if (paramInt == 0)
		{
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.pay_orders), Toast.LENGTH_LONG).show();
			MyApplication.instance.permissionValid = false;
		}
	}
}
