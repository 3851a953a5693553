package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 接口工具: 日志, 图片地址
 */
public final class ApiClient
{
	/**
	 * 调试日志
	 */
	public static void logDebug(String tag, String message)
	{
		Log.d(tag, String.valueOf(message));
	}

	/**
	 * 指定尺寸的图片地址: 宽高为0时取原图, 相对地址加上服务器地址
	 */
	public static String getSizedImageUrl(Context context, String url, int width, int height)
	{
		if (url == null || url.equals(""))
			return "";
		if (!url.startsWith("http"))
			url = UrlConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		if (width <= 0 && height <= 0)
			return url;
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}
}
