/*
 * Reads web-mode display flags from JSON; the constructor does not read url, so it starts empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 网页模式的设置: 页面地址与显示方式
 */
public class WebModeInfo implements java.io.Serializable
{
	public String url = "";
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;
	public boolean showToolbar = true;
	public boolean hideToolbarOnTouch;    // 触摸页面时隐藏工具栏, 显示可拖动的按钮

	public WebModeInfo(JSONObject json)
	{
		fullScreen = json.optBoolean("FullScreen");
		landscape = json.optBoolean("Landscape");
		portrait = json.optBoolean("Portrait");
		// ShowToolbar defaults to true when absent, while the other flags default to false.
		showToolbar = json.optBoolean("ShowToolbar", true);
		hideToolbarOnTouch = json.optBoolean("HideToolbarOnTouch");
	}
}
