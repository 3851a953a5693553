/*
 * Stand-in for the Baidu map SDK's BMapManager (a map is a renderer and is not rebuilt): it keeps
 * the listener and checks no key; no callback is made, as no map service is reached.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager
{
	private MKGeneralListener listener;

	public BMapManager(Context context)
	{
	}

	public boolean init(String key, MKGeneralListener listener)
	{
		this.listener = listener;
		return true;
	}
}
