/*
 * Stand-in for the NdAnalytics statistics SDK (com.nd.analytics): only the calls the app makes;
 * it records nothing.
 */
package com.nd.analytics;

import android.content.Context;

public class NdAnalytics
{
	public static void onStartSession(Context context)
	{
	}

	public static void onStopSession(Context context)
	{
	}
}
