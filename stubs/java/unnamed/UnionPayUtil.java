/*
 * Stand-in for the UnionPay payment plug-in's client (billing is not rebuilt): its payment plug-in
 * is not installed (startPay answers -1), so nothing is paid, and installing it installs nothing.
 */
package unnamed;

import android.app.Activity;

public final class UnionPayUtil
{
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode)
	{
		return -1;
	}

	public static boolean installUPPayPlugin(Activity activity)
	{
		return false;
	}
}
