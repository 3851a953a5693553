/*
 * Maps an action's numeric type to the page that shows it. Every public entry leads into start,
 * whose mode decides where the page goes. A non-negative mode starts an activity, and mode 1 waits
 * for a result under request code 60234. A negative mode adds a view to the given container inside
 * the current page. Many types go through inPage, which starts a BaseActivity carrying the item;
 * other types run a loader task or use data that the hosting activity's Intent already carries,
 * read through extra. Context is cast to Activity or BaseActivity in most branches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.HtmlModeActivity;
import cn.ralrotra.client3316484.MediaPlayerActivity;
import cn.ralrotra.client3316484.MyCouponActivity;
import cn.ralrotra.client3316484.PaylistActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.main;
import cn.ralrotra.client3316484.view.CListFullView;
import cn.ralrotra.client3316484.view.CShakeView;
import cn.ralrotra.client3316484.view.CommodityDetailPageView;
import cn.ralrotra.client3316484.view.CListGMapView;
import cn.ralrotra.client3316484.view.CListGridImgTxtView;
import cn.ralrotra.client3316484.view.CListGridView;
import cn.ralrotra.client3316484.view.ContentShowView;
import cn.ralrotra.client3316484.view.InnerWebView;
import cn.ralrotra.client3316484.view.CListMapView;
import cn.ralrotra.client3316484.view.MListView;
import cn.ralrotra.client3316484.view.PersonDetailPageView;
import cn.ralrotra.client3316484.view.WeShopAroundDetailView;
import cn.ralrotra.client3316484.view.WeShopAlbumView;
import cn.ralrotra.client3316484.view.WeShopAroundView;
import cn.ralrotra.client3316484.view.WeShopCartView;
import cn.ralrotra.client3316484.view.WeShopCommentListView;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;
import cn.ralrotra.client3316484.view.WeShopFinishView;
import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;
import cn.ralrotra.client3316484.view.WeShopLoginView;
import cn.ralrotra.client3316484.view.WeShopLogisticView;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;
import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;
import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;
import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client3316484.view.WeShopSelectCityView;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;
import cn.ralrotra.client3316484.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * 按功能项的种类打开对应的页面
 */
public final class ActionRouter
{
	/**
	 * 打开功能项
	 * 
	 * @param inner
	 *            功能项所在的分组, 可为null
	 */
	public static void openAction(Context context, ActionItem item, InnerItem inner)
	{
		// Opens the item as a new page with mode 0 and no container, so extra returns null and the
		// load-first types run their tasks.
		start(context, item, 0, inner, null);
	}

	/**
	 * 打开带状态的功能项: 状态作为请求参数"State"
	 */
	public static void openActionWithState(Context context, ActionItem item, String state, InnerItem inner, String extra)
	{
		// Only type, name, url and parameters are copied; every other field, such as
		// keepInHistory, webModeInfo and serverId, keeps the defaults of a new item.
		ActionItem stated = new ActionItem();
		stated.actionType = item.actionType;
		stated.name = item.name;
		stated.url = item.url;
		// State is appended as one more request parameter; for example, actionParam "&ID=3" with
		// state "2" becomes "&ID=3&State=2".
		stated.actionParam = item.actionParam + "&State=" + state;
		start(context, stated, 0, inner, null);
	}

	/**
	 * 种类与页面的对应表
	 * 
	 * @param mode
	 *            0: 打开新页面, 1: 打开新页面并等待结果, 小于0: 显示在container中
	 */
	public static void start(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container)
	{
		// One full-size layout parameter object is shared by whichever view a case adds to the
		// container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Types 1 and 260 share a branch, as do 14 with 222 and 241 with 250.
		switch (item.actionType) {
		case 1: // 模块页
		case 260: // 带后台通知状态的模块页
			// Module pages, like several other types below, are handed to a task that receives
			// mode, inner, container and params and handles placement itself.
			new PageLoadTask(context, item, "", mode, inner, container, params).execute();
			break;
		case 2: // 网页模式
			WebModeInfo web = item.webModeInfo;
			// A relative URL gets the server address in front, so "/a/b.html" becomes the server
			// URL plus "/a/b.html". This writes into the item's own webModeInfo object before that
			// object is sent in the Intent.
			web.url = item.url.startsWith("http") ? item.url : UrlConfig.getServerUrl(context, "") + item.url;
			context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("WebModeInfo", web)
					.putExtra("advInfo", item.advInfo));
			break;
		case 3: // 我的优惠券
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
			break;
		case 4: // 视频播放
			context.startActivity(new Intent(context, MediaPlayerActivity.class)
					.putExtra("MediaUrl", item.url.startsWith("http") ? item.url : UrlConfig.getServerUrl(context, "") + item.url));
			break;
		case 5: // 商品介绍: 图片, 价格, 公告, 店铺
			// inPage returns true only for a negative mode. The view is then added to container,
			// which must be non-null, and context must be a BaseActivity for the cast in bind.
			if (inPage(context, item, mode, inner)) {
				CommodityDetailPageView commodity = new CommodityDetailPageView(context);
				container.addView(commodity, params);
				commodity.bind((BaseActivity) context, item);
			}
			break;
		case 6: // 动态, 赞与评论
			if (inPage(context, item, mode, inner)) {
				WeiboDetailPageView weibo = new WeiboDetailPageView(context);
				container.addView(weibo, params);
				weibo.bind((BaseActivity) context, item);
			}
			break;
		case 7: // 个人主页
			if (inPage(context, item, mode, inner)) {
				PersonDetailPageView person = new PersonDetailPageView(context);
				container.addView(person, params);
				person.bind((BaseActivity) context, item);
			}
			break;
		case 8: // 摇一摇
			if (inPage(context, item, mode, inner)) {
				CShakeView shake = new CShakeView(context);
				container.addView(shake, params);
				shake.bind((BaseActivity) context, item);
			}
			break;
		case 9: // 内容页
			if (inPage(context, item, mode, inner)) {
				ContentShowView content = new ContentShowView(context);
				container.addView(content, params);
				content.bind((BaseActivity) context, item);
			}
			break;
		case 10: // 内置浏览器
			if (inPage(context, item, mode, inner)) {
				InnerWebView browser = new InnerWebView(context);
				container.addView(browser, params);
				browser.bind((BaseActivity) context, item);
			}
			break;
		case 11: // 表单
			new ActionLaunchTask(context, item, "", 0, mode, inner, container, params).execute();
			break;
		case 12: // 地图上的专题
			if (inPage(context, item, mode, inner)) {
				CListMapView map = new CListMapView(context);
				container.addView(map, params);
				map.bind((BaseActivity) context, item);
			}
			break;
		case 13: // 谷歌地图上的专题
			// The map activity gets the item in its Intent and ignores mode, inner and container.
			context.startActivity(new Intent(context, CListGMapView.class).putExtra("ActionItem", item));
			break;
		case 17: // 购物车; 打开的页面中有载入的结算数据 ("OrderData") 时为购物车的结算
			// The hosting activity's Intent decides which cart view is added: with an "OrderData"
			// extra it is the order cart, otherwise the plain cart.
			if (inPage(context, item, mode, inner))
				container.addView(((Activity) context).getIntent().hasExtra("OrderData") ? new WeShopOrderCartView(context)
						: new WeShopCartView(context), params);
			break;
		case 19: // 用户信息: 载入后打开; 打开的页面显示Intent中的用户信息
			// extra returns null when container is null, so a new page always goes through the
			// loader task first. Inside a page, the loaded user info and "PlusParams" come from
			// the host Intent.
			if (extra(context, container, "UserInfo") != null) {
				WeShopUserInfoView info = new WeShopUserInfoView(context);
				container.addView(info, params);
				info.load((BaseActivity) context, (UserInfoResult) extra(context, container, "UserInfo"),
						((Activity) context).getIntent().getStringExtra("PlusParams"));
			} else
				new ShopUserInfoLoadTask(context, item, item.actionParam, mode, inner, container, params).execute();
			break;
		case 20: // 手机登录
			if (inPage(context, item, mode, inner))
				container.addView(new WeShopLoginView(context), params);
			break;
		case 18: // 付款 ("&TIDs="): 付款后返回功能项的uiControl
			((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), 60234);
			break;
		case 21: // 订单详情 ("&OID=")
			if (inPage(context, item, mode, inner)) {
				WeShopOrderDetailPage detail = new WeShopOrderDetailPage(context);
				container.addView(detail, params);
				detail.bind((BaseActivity) context, item);
			}
			break;
		case 22: // 物流 ("&OID=")
			if (inPage(context, item, mode, inner)) {
				WeShopLogisticView logistic = new WeShopLogisticView(context);
				container.addView(logistic, params);
				logistic.bind((BaseActivity) context, item);
			}
			break;
		case 23: // 确认收货 ("&OID=")
			// Confirming receipt runs its task directly and ignores mode, inner and container.
			new OrderFinishTask(context, item).execute();
			break;
		case 24: // 评价订单中的商品 ("&OID=..&ItemID="): 打开的页面提交后返回结果
			// Mode is raised to 1 unless it is negative, so a mode of 0 still opens the evaluation
			// page for a result under request code 60234.
			if (inPage(context, item, mode < 0 ? mode : 1, inner)) {
				WeShopEvaluationView evaluation = new WeShopEvaluationView(context);
				container.addView(evaluation, params);
				evaluation.bind((BaseActivity) context, item);
			}
			break;
		case 200007: // 选择图片: 打开它的Intent中有先显示的相册 ("CoverInfo") 与选中的图片 ("SelectedPics")
			// This type reads the host Intent without checking container, so it expects a non-null
			// container; absent "CoverInfo" or "SelectedPics" extras give null.
			WeShopAlbumView album = new WeShopAlbumView(context);
			container.addView(album, params);
			album.init((BaseActivity) context, (AlbumInfo) extra(context, container, "CoverInfo"),
					((Activity) context).getIntent().<AlbumPhoto> getParcelableArrayListExtra("SelectedPics"));
			break;
		case 232: // 我的订单 ("FilterType=")
			new MyOrderListTask(context, item, mode, inner, container, params).execute();
			break;
		case 14: // 商品的全部评论 ("&ItemID=..&ShopID=..")
		case 222: // 我的评论
			if (inPage(context, item, mode, inner)) {
				WeShopCommentListView comments = new WeShopCommentListView(context);
				container.addView(comments, params);
				comments.bind((BaseActivity) context, item);
			}
			break;
		case 15: // 附近门店: 载入第一页后打开; 打开的页面显示Intent中的这一页
			// Without a loaded "ShopList", the loader task starts with an empty list and 1. With
			// one, the district list is also read from the host Intent and may be null.
			if (extra(context, container, "ShopList") != null) {
				WeShopAroundView around = new WeShopAroundView(context);
				container.addView(around, params);
				around.showFirstPage((BaseActivity) context, (ArrayList) extra(context, container, "DistrictList"), item, (ShopListResult) extra(context, container, "ShopList"));
			} else
				new ShopListLoadTask(context, item, mode, new ArrayList(), 1, inner, container, params).execute();
			break;
		case 100: // 首页
			// CLEAR_TOP with SINGLE_TOP returns to an existing home activity in the task and
			// closes the pages above it, instead of stacking a new copy.
			context.startActivity(new Intent(context, main.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			break;
		case 101: // 收藏
			new FavListLoadTask(context, item, mode, inner, container, params).execute();
			break;
		case 103: // 图片网格; 以下的页面自己载入内容
			if (inPage(context, item, mode, inner)) {
				CListGridView grid = new CListGridView(context);
				container.addView(grid, params);
				grid.bind((BaseActivity) context, item);
			}
			break;
		case 104: // 分页的图文网格
			if (inPage(context, item, mode, inner)) {
				CListGridImgTxtView grid = new CListGridImgTxtView(context);
				container.addView(grid, params);
				grid.bind((BaseActivity) context, item);
			}
			break;
		case 106: // 专题或图片的列表
			if (inPage(context, item, mode, inner)) {
				CListFullView list = new CListFullView(context);
				container.addView(list, params);
				list.bind((BaseActivity) context, item);
			}
			break;
		case 107: // 商户列表
			if (inPage(context, item, mode, inner)) {
				MListView list = new MListView(context);
				container.addView(list, params);
				list.bind((BaseActivity) context, item);
			}
			break;
		case 200001: // 商品详情
			new ItemDetailTask(context, item, mode, inner, container, params).execute();
			break;
		case 200002: // 商品的图片列表, 图片在打开它的Intent中
			((BaseActivity) context).setPageTitle(context.getString(R.string.detail_pictures), null);
			container.addView(WeShopDetailPageView.pictureList((BaseActivity) context,
					(ItemDetailData.Pictures) ((Activity) context).getIntent().getSerializableExtra("Pictures")), params);
			break;
		case 200010: // 店铺首页 ("&shopId=")
			new ShopHomeTask(context, item, mode, inner, container, params).execute();
			break;
		case 200009: // 个人主页 ("&hpUid=", 没有时是本人的): 载入后打开; 打开的页面显示Intent中的这一页
			// This follows the same load-then-open pattern: the view binds a loaded "HomePage"
			// extra when one is present inside a page, and otherwise the task loads it.
			if (extra(context, container, "HomePage") != null) {
				WeShopPersonalCenterView home = new WeShopPersonalCenterView(context);
				container.addView(home, params);
				home.bindData((BaseActivity) context, item, (HomePageResult) extra(context, container, "HomePage"));
			} else
				new LoadPageTask(context, item, mode, inner, container, params).execute();
			break;
		case 210: // 收货地址: 载入后打开列表; 在打开的页面中显示列表
			// Here a null container alone picks the branch: without one the addresses are loaded
			// first, and with one the list view is added and mode is ignored.
			if (container == null)
				new AddressLoadTask(context, item, mode, null).execute();
			else
				container.addView(new WeShopReceiverAddressMgtView(context), params);
			break;
		case 211: // 新增收货地址
			if (container == null)
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("IsModify", false));
			else
				container.addView(new WeShopReceiverAddressAddView(context), params);
			break;
		case 213: // 修改收货地址
			// Modifying an address, like types 200003, 200004 and 200005, adds a view without a
			// null check, so it expects a container.
			container.addView(new WeShopReceiverAddressAddView(context), params);
			break;
		case 230: // 立即购买 ("&ItemID=..&SkuID=..&BuyCount=.."): 载入订单页的数据后打开; 在打开的页面中显示订单页
			if (container == null)
				new OrderPageTask(context, item, "WsOrderConfirm", mode == 1 ? 60234 : 0).execute();
			else
				container.addView(new WeShopOrderSubmitView(context), params);
			break;
		case 240: // 与一个用户的对话 ("&toUID=")
			new MessageTask(context, item, mode, inner, container, params).execute();
			break;
		case 241: // 我的留言: 用户的各个对话, 同250
		case 250: // 最新消息
			new ConsultTask(context, item, mode, inner, container, params).execute();
			break;
		case 200003: // 下单成功
			container.addView(new WeShopFinishView(context), params);
			break;
		case 262: // 好友动态
			if (extra(context, container, "FriendDynamicList") != null) {
				WeShopFriendDynamicView feed = new WeShopFriendDynamicView(context);
				container.addView(feed, params);
				feed.setData((BaseActivity) context, (FriendDynamicList) extra(context, container, "FriendDynamicList"));
			} else
				new FriendDynamicLoadTask(context, item, mode, inner, container, params).execute();
			break;
		case 281: // 门店详情, 门店的编号在功能项的ActionID中
			if (extra(context, container, "AroundShopDetail") != null) {
				WeShopAroundDetailView detail = new WeShopAroundDetailView(context);
				container.addView(detail, params);
				detail.setData((BaseActivity) context, (ShopDetail) extra(context, container, "AroundShopDetail"));
			} else
				new ShopDetailTask(context, item, mode, item.actionId, inner, container, params).execute();
			break;
		case 200004: // 收货地址详情
			container.addView(new WeShopReceiverAddressDetailView(context), params);
			break;
		case 200005: // 选择地区
			container.addView(new WeShopSelectCityView(context), params);
			break;
		default:
			// Unknown types only produce a debug log line with the type and parameters, and
			// nothing opens.
			ApiClient.logDebug("ActionRouter", "unknown type " + item.actionType + " " + item.actionParam);
		}
	}

	/**
	 * 以网页模式 (种类2) 打开网址
	 */
	public static void openUrl(Context context, String url, InnerItem inner)
	{
		// The item is otherwise blank, so its web mode info is the default one and advInfo is
		// null.
		ActionItem item = new ActionItem();
		item.actionType = 2;
		item.url = url;
		openAction(context, item, inner);
	}

	/**
	 * 自己载入内容的页面: mode小于0时返回true, 由调用者显示在container中; 否则打开BaseActivity, 它再这样显示
	 */
	public static boolean inPage(Context context, ActionItem item, int mode, InnerItem inner)
	{
		// A negative mode opens nothing and tells the caller to add its view. Mode 1 starts the
		// page for a result under 60234, and any other non-negative value starts it normally; both
		// return false.
		if (mode < 0)
			return true;
		Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner);
		// 不留在历史中, 除非功能项要求
		if (!item.keepInHistory)
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		if (mode == 1)
			((Activity) context).startActivityForResult(intent, 60234);
		else
			context.startActivity(intent);
		return false;
	}

	/**
	 * 显示在打开的页面中时: 打开它的Intent中载入好的内容; 否则为null
	 */
	private static java.io.Serializable extra(Context context, LayoutRelative container, String name)
	{
		// The container doubles as the signal that the code runs inside a hosting page; with no
		// container, the host Intent is never read.
		return container == null ? null : ((Activity) context).getIntent().getSerializableExtra(name);
	}

	/**
	 * 提示信息
	 * 
	 * @param result
	 *            请求的状态, 可为null
	 */
	public static void showMessage(Activity activity, String message, ActionResult result)
	{
		// Shows a fixed icon and title with the message and an OK button that only dismisses the
		// dialog.
		new android.app.AlertDialog.Builder(activity).setIcon(R.drawable.tipsign).setTitle(R.string.api_dialog_title)
				.setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
