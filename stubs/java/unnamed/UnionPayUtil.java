/*
 * Stand-in for the UnionPay payment plug-in's client (billing is not rebuilt): its payment plug-in
 * is not installed (startPay answers -1), so nothing is paid, and installing it installs nothing.
 * Only a test's own call to setAnswer gives another answer.
 */
package unnamed;

import android.app.Activity;

public final class UnionPayUtil
{
	private static int answer = -1;

	/** for tests only: what startPay answers; 0 means the plug-in is there */
	public static void setAnswer(int value)
	{
		answer = value;
	}

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode)
	{
		return answer;
	}

	public static boolean installUPPayPlugin(Activity activity)
	{
		return false;
	}
}
