/*
 * Serves two roles. An instance, tied to an AlbumActivity, turns horizontal swipes into one-step
 * gallery moves: ACTION_DOWN stores the touch start on the activity, and ACTION_UP reads it back.
 * The static request methods each build a URL from the UrlConfig.getServerUrl base, a page path
 * ending in UrlConfig.pageExtension, the query, and UrlConfig.getCommonParams last, then wrap the
 * JSON from HttpClient in a typed result. Caller parameter strings are appended raw, so they start
 * with "&". Logging, dialog and link-dispatch helpers sit alongside.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import java.net.URLEncoder;

import cn.ralrotra.client3316484.AlbumActivity;
import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;

/**
 * 接口工具: 日志, 图片地址; 它的实例处理相册的触摸
 */
public final class ApiClient implements View.OnTouchListener
{
	/**
	 * Only onTouch uses this activity, reading its stored touch start, its gallery and its
	 * screenWidth; the static methods never touch it.
	 */
	private AlbumActivity album;

	public ApiClient(AlbumActivity album)
	{
		this.album = album;
	}

	/**
	 * 相册的触摸都在这里处理: 横向滑过屏幕宽度的1/8以上时换到下一张或上一张
	 */
	public boolean onTouch(View view, MotionEvent event)
	{
		// The start point is kept on the activity between events, so ACTION_DOWN must come before
		// ACTION_UP for dx and dy to mean anything.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlbumActivity.setOffsetX(album, event.getX());
			AlbumActivity.setOffsetY(album, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - AlbumActivity.getOffsetX(album);
			float dy = event.getY() - AlbumActivity.getOffsetY(album);
			Gallery gallery = AlbumActivity.getGallery(album);
			// A leftward move (negative dx) steps to the next item; any other move steps to the
			// previous one.
			int next = gallery.getSelectedItemPosition() + (dx < 0 ? 1 : -1);
			// The swipe counts only if it is more horizontal than vertical, longer than one eighth
			// of screenWidth, and the target stays in range. With screenWidth 720, a move of dx
			// -120 and dy 30 at position 2 of 5 selects 3, while the same move at position 4 does
			// nothing.
			if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > album.screenWidth / 8 && next >= 0 && next < gallery.getCount())
				gallery.setSelection(next);
		}
		// Every event returns true, moves included, so the view this listens on does not run its
		// own touch handling and selection changes only through this method.
		return true;
	}

	/**
	 * 调试日志
	 */
	public static void logDebug(String tag, String message)
	{
		// String.valueOf turns a null message into the text "null" rather than passing null to
		// Log.
		Log.d(tag, String.valueOf(message));
	}

	/**
	 * 错误日志
	 */
	public static void logError(String tag, String message, Throwable e)
	{
		Log.e(tag, String.valueOf(message), e);
	}

	/**
	 * 统计: 开始, 回到页面, 离开页面 (只记日志)
	 */
	public static void initStatistics(Context context)
	{
		// These statistics calls only write a debug line with the context's simple class name.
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
		// Null or empty input yields "" without reading the server address.
		if (url == null || url.equals(""))
			return "";
		if (!url.startsWith("http"))
			url = UrlConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		// When both sizes are at or below zero, the full-size address is returned; if only one is
		// positive, both values are still sent.
		if (width <= 0 && height <= 0)
			return url;
		// The size is joined with "&" when a query already exists and with "?" otherwise, so
		// "a.jpg?v=2" with 100 by 50 becomes "a.jpg?v=2&w=100&h=50".
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/**
	 * 解析页面中的链接: "actionitems:分组ID"由这里打开, "action:序号"与"actiongroup:分组ID"由调用者打开, 其他网址由WebView载入
	 */
	public static UrlHandleResult handleUrl(Context context, String url)
	{
		int colon = url.indexOf(':');
		// The scheme is the lowercased text before the first colon and the value is the rest. A
		// string with no colon gets "" for both and ends at the final URL return with the flag
		// false.
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		String value = colon < 0 ? "" : url.substring(colon + 1);
		if (scheme.equals("action"))
			return new UrlHandleResult(UrlActionType.ACTION, value, false);
		if (scheme.equals("contentshow")) {
			// 内容页的链接 "contentshow:地址,NavID": 内容页换成它的内容, 空的部分不变
			UrlHandleResult result = new UrlHandleResult(UrlActionType.URL, "", false);
			result.reloadContent = true;
			// The value splits at its last comma, so "page.html,7" gives url "page.html" and navId
			// "7". With no comma, lastIndexOf is -1 and Math.max keeps substring from failing, so
			// url becomes "" and navId is the whole value.
			result.url = value.substring(0, Math.max(0, value.lastIndexOf(',')));
			result.navId = value.substring(value.lastIndexOf(',') + 1);
			return result;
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
		// Every other scheme becomes a URL result with an empty value; the last flag is true only
		// for http and https.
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
		// A relative address gets the server base with no "/" inserted, so url must begin with
		// one.
		if (!url.startsWith("http"))
			url = UrlConfig.getServerUrl(context, "") + url;
		// params follows "?" directly, and the common params come last.
		return new PageResult(HttpClient.request(context, url + "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 载入内容页的一页
	 * 
	 * @param refresh
	 *            "1"时服务器重新生成内容
	 * @param noCache
	 *            为true时不用缓存
	 */
	public static ContentShowInfo loadContentShow(Context context, int actionType, int actionId, String url, String params, int page,
			int noOptimize, String navId, String refresh, int width, ActionItem item, boolean noCache) throws Exception
	{
		// url and navId are URL-encoded, while params and refresh go in raw. The cache time comes
		// from the item, and the cache flag is the inverse of noCache.
		return new ContentShowInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/content/ContentShow."
				+ UrlConfig.pageExtension + "?Type=" + actionType + "&ActionID=" + actionId + "&Url=" + URLEncoder.encode(url)
				+ "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId) + "&Refresh="
				+ refresh + "&ScreenWidth=" + width + params + UrlConfig.getCommonParams(context), item.cacheTime, !noCache, false));
	}

	/**
	 * 动态的赞或评论的一页
	 * 
	 * @param comments
	 *            为true时取评论, 否则取赞
	 */
	public static WeiboDetailResult getWeiboDetail(Context context, int weiboId, int page, boolean comments) throws Exception
	{
		return new WeiboDetailResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weibo/WeiboDetail." + UrlConfig.pageExtension
				+ "?WeiboID=" + weiboId + "&CurrentPage=" + page + "&Comments=" + (comments ? 1 : 0) + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 载入表单 (功能组)
	 * 
	 * @param param
	 *            附加的请求参数, 以"&"开头
	 */
	public static ActionGroup loadActionGroup(Context context, int zid, int actionId, String sourceId, String param, ActionItem item,
			boolean passport) throws Exception
	{
		String url = UrlConfig.getServerUrl(context, item.serverId) + "/action/ActionGroup." + UrlConfig.pageExtension + "?ActionID=" + actionId
				+ "&ZID=" + zid + "&SourceID=" + URLEncoder.encode(sourceId) + param + UrlConfig.getCommonParams(context);
		// The item's serverId picks the server, and a negative cacheTime turns the cache flag off.
		return new ActionGroup(HttpClient.request(context, url, item.cacheTime, item.cacheTime >= 0, passport));
	}

	/**
	 * 执行功能项: 提交表单的内容
	 * 
	 * @param extra
	 *            表单的内容, 以"&"开头, 在请求体中发送
	 */
	public static PageResult executeAction(Context context, String url, int actionId, String params, String extra, ActionItem action,
			boolean passport) throws Exception
	{
		if (!url.startsWith("http"))
			url = UrlConfig.getServerUrl(context, action.serverId) + url;
		// This is the only POST here: extra goes in the request body, while ActionID, the action's
		// zoneId as ZID, params and the common params stay in the query.
		return new PageResult(HttpClient.post(context, url + "?ActionID=" + actionId + "&ZID=" + action.zoneId + params
				+ UrlConfig.getCommonParams(context), extra));
	}

	/**
	 * 载入专题或图片的一页
	 * 
	 * @param host
	 *            服务器, 为空时取设置
	 * @param params
	 *            请求参数, 以"&"开头
	 */
	public static TopicListResult requestPage(Context context, String url, String host, int page, int cacheTime, String params) throws Exception
	{
		return new TopicListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, host) + url + "?CurrentPage=" + page + params
				+ UrlConfig.getCommonParams(context), cacheTime, true, false));
	}

	/**
	 * 载入网格的一页: 请求的参数与所选图片, 加上所选功能项的参数
	 */
	public static TopicListResult fetchList(Context context, ListRequest request, String host, int page, int cacheTime, String params) throws Exception
	{
		// The query order is the request's own params, then PhotoID, then the caller's params, all
		// passed on raw to requestPage.
		return requestPage(context, request.url, host, page, cacheTime, request.params + "&PhotoID=" + request.photoId + params);
	}

	/**
	 * 载入商户列表的一页
	 */
	public static ShopEntryListResult fetchListPage(Context context, String params, int page, int pageSize) throws Exception
	{
		return new ShopEntryListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shop/WsShopEntryList."
				+ UrlConfig.pageExtension + "?" + params + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/**
	 * 取消收藏商品
	 */
	public static FavResponse cancelFavorite(Context context, long itemId, long groupId) throws Exception
	{
		return new FavResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/item/WsUserFavDel."
				+ UrlConfig.pageExtension + "?ItemId=" + itemId + "&gid=" + groupId + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/**
	 * 发表商品的评论或回复
	 * 
	 * @param replyCommentId
	 *            回复的评论, 0为不是回复
	 * @param replyUserId
	 *            回复的用户, 0为不是回复
	 * @param picIds
	 *            评论的图片, 以","分隔
	 * @param orderParam
	 *            评价订单时的请求参数, 以"&"开头
	 */
	public static QueryResponse postComment(Context context, long itemId, String content, long replyCommentId, long replyUserId, long shopId,
			String picIds, String orderParam) throws Exception
	{
		return new QueryResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/item/WsCommentAdd."
				+ UrlConfig.pageExtension + "?ItemID=" + itemId + "&Content=" + URLEncoder.encode(content) + "&ReplyID=" + replyCommentId
				+ "&ReplyUID=" + replyUserId + "&ShopID=" + shopId + "&PicIDs=" + URLEncoder.encode(picIds) + orderParam
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 删除自己的评论
	 */
	public static ActionResult deleteComment(Context context, long commentId) throws Exception
	{
		// Only the reply's StatusInfo object is kept, and a reply without it throws a
		// JSONException.
		return new ActionResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/item/WsCommentDel."
				+ UrlConfig.pageExtension + "?CommentID=" + commentId + UrlConfig.getCommonParams(context), 0, false, false).getJSONObject("StatusInfo"));
	}

	/**
	 * 商品评论的一页
	 * 
	 * @param query
	 *            请求参数 "&ItemID=..&ShopID=.."
	 */
	public static CommentListResponse fetchComments(Context context, String query, int page, int pageSize) throws Exception
	{
		return getCommentList(context, "/weshop/item/WsCommentList." + UrlConfig.pageExtension + "?" + query, page, pageSize);
	}

	/**
	 * 我的评论的一页
	 */
	public static CommentListResponse fetchMyComments(Context context, String query, int page, int pageSize) throws Exception
	{
		return getCommentList(context, "/weshop/item/WsMyComments." + UrlConfig.pageExtension + "?" + query, page, pageSize);
	}

	/**
	 * 评论的一页
	 * 
	 * @param url
	 *            页面地址与请求参数, 加上服务器地址
	 */
	public static CommentListResponse getCommentList(Context context, String url, int page, int pageSize) throws Exception
	{
		// The page values are joined with "&", so url must already carry a "?", as fetchComments
		// and fetchMyComments add.
		return new CommentListResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + url + "&CurrentPage=" + page
				+ "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 收藏店铺
	 */
	public static ApiResult collectShop(Context context, long id) throws Exception
	{
		return new ApiResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shop/WsShopCollect."
				+ UrlConfig.pageExtension + "?ID=" + id + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 取消收藏店铺
	 * 
	 * @param params
	 *            店铺给出的请求参数, 以"&"开头
	 */
	public static ApiResult uncollectShop(Context context, String params) throws Exception
	{
		return new ApiResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shop/WsShopCollectDel."
				+ UrlConfig.pageExtension + "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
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
		// The text fields are URL-encoded, while the numeric IDs and IsDefault are not.
		// URLEncoder.encode throws on null, so every text field must be set, even if only to "".
		String url = UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverEdit." + UrlConfig.pageExtension + "?ReceiverID=" + receiver.id
				+ "&Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId
				+ "&postCode=" + URLEncoder.encode(receiver.postCode) + "&address=" + URLEncoder.encode(receiver.address)
				+ "&receiverName=" + URLEncoder.encode(receiver.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiver.mobileNumber)
				+ "&areaCode=" + URLEncoder.encode(receiver.areaCode) + "&phoneNumber=" + URLEncoder.encode(receiver.phoneNumber)
				+ "&phoneExt=" + URLEncoder.encode(receiver.phoneExt) + "&IsDefault=" + receiver.isDefault + UrlConfig.getCommonParams(context);
		return new ActionResult(HttpClient.request(context, url, 0, false, false).getJSONObject("StatusInfo"));
	}

	/**
	 * 与一个用户的对话的一页, 新的在前; 读过的消息在服务器上记为已读
	 * 
	 * @param toUid
	 *            对方的用户ID
	 */
	public static MessageListResult requestHistory(BaseActivity activity, String toUid, int pageSize, int page) throws Exception
	{
		// This call passes false as the result's second argument, while requestLastMessages passes
		// true.
		return new MessageListResult(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgHistory." + UrlConfig.pageExtension
				+ "?toUID=" + toUid + "&PageSize=" + pageSize + "&CurrentPage=" + page + UrlConfig.getCommonParams(activity), 0, false, false), false);
	}

	/**
	 * 最新消息的一页: 每个对话一行, 最近的在前
	 */
	public static MessageListResult requestLastMessages(BaseActivity activity, int pageSize, int page) throws Exception
	{
		return new MessageListResult(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgLast." + UrlConfig.pageExtension
				+ "?PageSize=" + pageSize + "&CurrentPage=" + page + UrlConfig.getCommonParams(activity), 0, false, false), true);
	}

	/**
	 * 用户的购物车, 按店铺分组
	 */
	public static ApiResponse fetchCart(Context context) throws Exception
	{
		return new ApiResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsShopCart." + UrlConfig.pageExtension
				+ "?" + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 立即购买的价格: 数量与收货地址所得的促销优惠与运费
	 */
	public static PriceResult loadPrice(Context context, long itemId, int count, long receiverId, long skuId) throws Exception
	{
		return new PriceResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPrice." + UrlConfig.pageExtension
				+ "?ItemID=" + itemId + "&BuyCount=" + count + "&ReceiverID=" + receiverId + "&SkuID=" + skuId + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 我的订单的一页; 页面的功能项给出订单的状态 ("FilterType=")
	 */
	public static OrderListResult fetchOrders(BaseActivity activity, String userId, int pageSize, int page) throws Exception
	{
		// The item comes from the launching intent's "ActionItem" extra, which must be present,
		// and its actionParam is joined with an added "&".
		ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
		return new OrderListResult(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderList." + UrlConfig.pageExtension
				+ "?UserID=" + userId + "&PageSize=" + pageSize + "&CurrentPage=" + page + "&" + item.actionParam + UrlConfig.getCommonParams(activity), 0, false, false));
	}

	/**
	 * 订单详情; 页面的功能项给出订单 ("&OID=")
	 */
	public static OrderDetailResult fetchOrderDetail(BaseActivity activity, String token) throws Exception
	{
		ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
		// Here actionParam is appended with no separator, so it must start with "&", as in
		// "&OID=12".
		return new OrderDetailResult(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderDetail." + UrlConfig.pageExtension
				+ "?UserToken=" + token + item.actionParam + UrlConfig.getCommonParams(activity), 0, false, false));
	}

	/**
	 * 订单的物流记录, 新的在前
	 * 
	 * @param params
	 *            订单, "&OID="
	 */
	public static LogisticResult getLogisticInfo(Context context, String params) throws Exception
	{
		return new LogisticResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderLogistic." + UrlConfig.pageExtension
				+ "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 显示载入中的提示框
	 */
	public static Dialog showProgress(Activity activity, String title, String message, boolean cancelable)
	{
		// The dialog is indeterminate, and cancelable decides whether the back key can close it.
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/**
	 * 提示框
	 */
	public static void showAlert(Activity activity, String title, String message, int icon)
	{
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * 关注的用户的动态的一页, 新的在前
	 */
	public static FriendDynamicList getFriendDynamicList(Context context, int page, int pageSize) throws Exception
	{
		return new FriendDynamicList(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlConfig.pageExtension
				+ "?CurrentPage=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 附近门店的一页, 近的在前
	 * 
	 * @param districtId
	 *            地区, 0为全部
	 * @param keyword
	 *            搜索的关键字, 可为""
	 */
	public static ShopListResult getShopList(Context context, int districtId, String keyword, int page, int pageSize) throws Exception
	{
		// Only the keyword is URL-encoded; the numeric values go in as they are.
		return new ShopListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shoploc/WsLocList." + UrlConfig.pageExtension
				+ "?DistrictID=" + districtId + "&Keyword=" + URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 用户信息: 名字, 头像与收藏的店铺
	 */
	public static UserInfoResult getUserInfo(Context context) throws Exception
	{
		return new UserInfoResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsUserInfo." + UrlConfig.pageExtension
				+ "?" + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * 个人主页的一页
	 * 
	 * @param params
	 *            "&hpUid=用户ID", 为空时是本人的主页
	 */
	public static HomePageResult getHomePage(Context context, String params, int page, int pageSize) throws Exception
	{
		// params goes in unencoded between PageSize and the common params.
		return new HomePageResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsHomePage." + UrlConfig.pageExtension
				+ "?CurrentPage=" + page + "&PageSize=" + pageSize + params + UrlConfig.getCommonParams(context), 0, false, false));
	}
}
