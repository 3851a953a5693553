/*
 * Logs every network-state and permission-state code from the Baidu map SDK. A network-state
 * callback always shows a long toast, while a permission-state callback shows one only for code 0.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralNetworkListener implements MKGeneralListener
{
	public final void onGetNetworkState(int error)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is " + error);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.pay_orders), Toast.LENGTH_LONG).show();
	}

	public final void onGetPermissionState(int error)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is " + error);
		// Only code 0 shows the toast and clears the application-wide permissionValid flag; any
		// other code is just logged.
		if (error == 0)
		{
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.pay_orders), Toast.LENGTH_LONG).show();
			MyApplication.instance.permissionValid = false;
		}
	}
}
