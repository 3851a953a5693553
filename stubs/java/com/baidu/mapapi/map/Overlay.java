/*
 * Stand-in for the Baidu map SDK's Overlay (a map is a renderer and is not rebuilt): what lies on
 * the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay
{
}
