/*
 * Keeps static login and location strings, and builds the server URL and the query fragments added
 * to requests.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.URLEncoder;

import cn.ralrotra.client3316484.R;

/**
 * 服务器地址与请求的公共参数
 */
public final class UrlConfig
{
	/**
	 * Static and shared by all callers; a successful login stores its string here.
	 */
	public static String loginStr = "";        // 登录串
	public static String location = "";        // 位置 "纬度,经度"
	public static String pageExtension = "aspx";    // 页面扩展名

	/**
	 * 服务器地址: host为空时取设置server_url
	 */
	public static String getServerUrl(Context context, String host)
	{
		if (host == null || host.equals(""))
			return context.getString(R.string.server_url);
		return host.startsWith("http") ? host : "http://" + host;
	}

	/**
	 * 每个请求都带的参数, 以"&"开头
	 */
	public static String getCommonParams(Context context)
	{
		// The one-argument encode uses the platform default charset; a null loginStr is sent as
		// empty.
		return "&LoginStr=" + URLEncoder.encode(loginStr == null ? "" : loginStr)
				+ "&Location=" + URLEncoder.encode(location);
	}

	/**
	 * 注册时的设备参数, 以"&"开头
	 */
	public static String getDeviceParams(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// String.valueOf turns a null model into "null" before encoding.
		return "&Platform=android&OsVersion=" + Build.VERSION.SDK_INT
				+ "&Model=" + URLEncoder.encode(String.valueOf(Build.MODEL))
				+ "&ScreenWidth=" + metrics.widthPixels + "&ScreenHeight=" + metrics.heightPixels;
	}
}
