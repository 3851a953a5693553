/*
 * Stand-in for the Baidu map SDK's MKGeneralListener (a map is a renderer and is not rebuilt):
 * only the callbacks the app implements.
 */
package com.baidu.mapapi;

public interface MKGeneralListener
{
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
