package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

import cn.ralrotra.client3316484.BaseActivity;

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
	 * 统计: 开始, 回到页面, 离开页面 (统计SDK的替身, 只记日志)
	 */
	public static void initStatistics(Context context)
	{
		logDebug("Statistics", "init " + context.getClass().getSimpleName());
	}

	public static void resumeStatistics(Context context)
	{
		logDebug("Statistics", "resume " + context.getClass().getSimpleName());
	}

	public static void pauseStatistics(Context context)
	{
		logDebug("Statistics", "pause " + context.getClass().getSimpleName());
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

	/**
	 * 解析页面中的链接: "action:序号" (首页的功能项) 与 "actionitems:分组ID"由这里打开, "actiongroup:分组ID"由调用者打开,
	 * 其他网址由WebView载入
	 */
	public static UrlHandleResult handleUrl(Context context, String url)
	{
		int colon = url.indexOf(':');
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		String value = colon < 0 ? "" : url.substring(colon + 1);
		if (scheme.equals("action")) {
			// A non-numeric index throws NumberFormatException; an index past the end opens nothing.
			if (BaseActivity.homeActions.size() > Integer.parseInt(value))
				ActionRouter.openAction(context, BaseActivity.homeActions.get(Integer.parseInt(value)), null);
			return new UrlHandleResult(UrlActionType.ACTION, value, false);
		}
		if (scheme.equals("actiongroup"))
			return new UrlHandleResult(UrlActionType.ACTIONGROUP, value, false);
		if (scheme.equals("actionitems")) {
			// 服务器上的分组: 在模块页中列出它的功能项
			ActionItem item = new ActionItem();
			item.actionType = 1;
			item.url = "/page/Module." + UrlConfig.pageExtension;
			item.actionParam = "&GroupID=" + value;
			ActionRouter.openAction(context, item, null);
			return new UrlHandleResult(UrlActionType.ACTIONITEMS, value, false);
		}
		return new UrlHandleResult(UrlActionType.URL, "", scheme.equals("http") || scheme.equals("https"));
	}

	/**
	 * 载入模块页
	 * 
	 * @param url
	 *            页面地址, 相对地址加上服务器地址
	 * @param params
	 *            请求参数, 以"&"开头
	 */
	public static PageResult requestPage(Context context, String url, String params) throws Exception
	{
		if (!url.startsWith("http"))
			url = UrlConfig.getServerUrl(context, "") + url;
		return new PageResult(HttpClient.request(context, url + "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 一个地区的下级地区
	 * 
	 * @param code
	 *            地区的代码, "1"为全国 (列出各省)
	 */
	public static CityListResult loadCities(Context context, String code) throws Exception
	{
		return new CityListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsCityList."
				+ UrlConfig.pageExtension + "?Code=" + URLEncoder.encode(code) + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 用户的收货地址
	 */
	public static AddressInfo loadAddressInfo(Context context) throws Exception
	{
		return new AddressInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList."
				+ UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 保存修改的收货地址
	 */
	public static ActionResult saveReceiver(Context context, ReceiverInfo receiver) throws Exception
	{
		String url = UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverEdit." + UrlConfig.pageExtension + "?ReceiverID=" + receiver.id
				+ "&Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId
				+ "&postCode=" + URLEncoder.encode(receiver.postCode) + "&address=" + URLEncoder.encode(receiver.address)
				+ "&receiverName=" + URLEncoder.encode(receiver.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiver.mobileNumber)
				+ "&areaCode=" + URLEncoder.encode(receiver.areaCode) + "&phoneNumber=" + URLEncoder.encode(receiver.phoneNumber)
				+ "&phoneExt=" + URLEncoder.encode(receiver.phoneExt) + "&IsDefault=" + receiver.isDefault + UrlConfig.getCommonParams(context);
		return new ActionResult(HttpClient.request(context, url, 0, false, false).getJSONObject("StatusInfo"));
	}
}
