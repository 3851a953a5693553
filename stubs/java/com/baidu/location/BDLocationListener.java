/*
 * Stand-in for the Baidu location SDK's BDLocationListener (location is a device and is not
 * rebuilt): what receives the fixes.
 */
package com.baidu.location;

public interface BDLocationListener
{
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
