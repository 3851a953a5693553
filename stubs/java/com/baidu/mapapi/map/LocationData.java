/*
 * Stand-in for the Baidu map SDK's LocationData (a map is a renderer and is not rebuilt): the fix
 * that the location layer shows.
 */
package com.baidu.mapapi.map;

public class LocationData
{
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
