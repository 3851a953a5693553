/*
 * Builds the user page in code: a header hidden above the top, the user's avatar and name, a
 * loading line, five order-state cells with hidden count badges, fixed action rows, an options row
 * and an area for the shop card. load() stores the activity, whose default bitmaps and image
 * loader showShop() reads, so it has to run before showShop(). It then fills the page and starts a
 * background load of the order counts. Before the scroll view's own touch listener sees an event,
 * dispatchTouchEvent() writes the pull distance into the shared PullState. moveBy() then shifts
 * the header and triggerPullAction() hides the hint and reloads. Listeners and tasks reach the
 * private state through static get/set methods that take the view as their first argument.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.RoundImageView;
import unnamed.ActionTypeClickListener;
import unnamed.ApiClient;
import unnamed.UserInfoDismissListener;
import unnamed.DisplayUtil;
import unnamed.Filter3ClickListener;
import unnamed.Filter4ClickListener;
import unnamed.Filter5ClickListener;
import unnamed.Filter8ClickListener;
import unnamed.Filter6ClickListener;
import unnamed.FriendItem;
import unnamed.OrderCountLoadTask;
import unnamed.ShopAvatarClickListener;
import unnamed.ShopAvatarLoader;
import unnamed.ShopBuyClickListener;
import unnamed.ShopOwnerHomeClickListener;
import unnamed.ShopCoverClickListener;
import unnamed.ShopEntry;
import unnamed.ShopEntryClickListener;
import unnamed.ShopFriendDynamicClickListener;
import unnamed.ShopSecondItemClickListener;
import unnamed.ShopThirdItemClickListener;
import unnamed.ShopNameClickListener;
import unnamed.ShopFirstLinkClickListener;
import unnamed.ShopSecondLinkClickListener;
import unnamed.ShopThirdLinkClickListener;
import unnamed.ShopTitleClickListener;
import unnamed.UserInfoPullTouchListener;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoImageTask;
import unnamed.UserInfoOptionClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoResultListener;

/**
 * 用户信息 (种类19): 头像与名字, 各状态的订单数 (点击打开该状态的订单), 功能项与设置, 收藏的店铺的名片;
 * 在顶部下拉超过100像素后松开, 重新载入订单数
 */
public class WeShopUserInfoView extends LinearLayout
{
	// 订单的五种状态 (FilterType 3, 4, 5, 8, 6) 之后的功能项的种类
	private static final int[] ACTION_TYPES = { 200009, 17, 210, 222 };

	/**
	 * Null until load(). showShop() dereferences its defaultAvatar, defaultImage and imageLoader.
	 */
	private BaseActivity activity;
	/**
	 * Handler() binds to the looper of the thread that builds this view. Image tasks and
	 * showMessage() dialogs are posted to it.
	 */
	private Handler handler = new Handler();
	private UserInfoResult userInfo;
	/**
	 * Copied from the loaded info in load() and handed out only through getHideAccount().
	 */
	private String hideAccount;
	/**
	 * May be null. setShopInfo() replaces it without rebuilding the card.
	 */
	private UserInfoResult.ShopInfo shopInfo;
	private int lastActionType;            // 最后打开的功能项的种类: 从它返回时, 232刷新订单数, 200009重新载入用户信息
	/**
	 * A single instance, overwritten by every touch event that passes through
	 * dispatchTouchEvent().
	 */
	private PullState pullState = new PullState();
	/**
	 * Y of the latest ACTION_DOWN, in this view's coordinates.
	 */
	private float downY;
	private LinearLayout headerView;       // 下拉时露出的顶部, 平时在上方150dp处
	private TextView pullHint;
	private ScrollView scrollView;
	private ImageView userImageView;
	private TextView nameView;
	private TextView loadingView;
	/**
	 * Index i matches states[i] and filter listener i (FilterType 3, 4, 5, 8, 6). The badges start
	 * GONE and are exposed one by one through getFirst…getFifthCountView.
	 */
	private TextView[] countViews = new TextView[5];
	private LinearLayout shopLayout;

	/**
	 * 下拉的距离: 按下处减去当前处, 向下拉时为负
	 */
	public static final class PullState
	{
		/**
		 * Example: the finger goes down at y=100 and is now at y=260 while the scroll view is at
		 * the top, so 100 - 260 = -160. Any scroll offset gives 0.
		 */
		public int deltaY;
	}

	public WeShopUserInfoView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		// Pixel height used both as the header's height and as its negative top margin, so the
		// header sits wholly above this view.
		int header = DisplayUtil.dipToPx(context, 150);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		pullHint = text(context.getString(R.string.user_pull_hint));
		pullHint.setVisibility(GONE);
		headerView.addView(pullHint);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, header);
		// Because the margin cancels the height, the header takes no net space. moveBy() adds to
		// this margin, and a margin of 0 shows the header fully.
		params.topMargin = -header;
		addView(headerView, params);
		scrollView = new ScrollView(context);
		// The listener receives the view itself and works through the static accessors.
		scrollView.setOnTouchListener(new UserInfoPullTouchListener(this));
		// Height 0 with weight 1 lets the scroll view fill all remaining height.
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1F));
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		scrollView.addView(content);

		LinearLayout user = new LinearLayout(context);
		user.setGravity(Gravity.CENTER_VERTICAL);
		userImageView = new ImageView(context);
		int avatar = DisplayUtil.dipToPx(context, 70);
		user.addView(userImageView, new LayoutParams(avatar, avatar));
		nameView = text("");
		nameView.setTextSize(18);
		user.addView(nameView);
		content.addView(user);
		loadingView = text(context.getString(R.string.loading));
		content.addView(loadingView);

		// The array needs at least five entries, or the loop below throws
		// ArrayIndexOutOfBoundsException.
		String[] states = getResources().getStringArray(R.array.user_orders);
		// The position in this array ties each order cell to its filter type.
		OnClickListener[] filters = { new Filter3ClickListener(this), new Filter4ClickListener(this), new Filter5ClickListener(this),
				new Filter8ClickListener(this), new Filter6ClickListener(this) };
		LinearLayout orders = new LinearLayout(context);
		for (int i = 0; i < 5; i++) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			countViews[i] = text("");
			// The badges are styled now but stay hidden until counts are filled in.
			countViews[i].setBackgroundResource(R.color.badge_bg);
			countViews[i].setTextColor(getResources().getColor(R.color.badge_text));
			countViews[i].setVisibility(GONE);
			cell.addView(countViews[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			cell.addView(text(states[i]));
			cell.setOnClickListener(filters[i]);
			orders.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		}
		content.addView(orders);

		// The array needs ACTION_TYPES.length + 1 = 5 entries: four rows typed from ACTION_TYPES,
		// plus index 4, which gets its own listener.
		String[] actions = getResources().getStringArray(R.array.user_actions);
		for (int i = 0; i < ACTION_TYPES.length; i++)
			content.addView(row(actions[i], new ActionTypeClickListener(this, ACTION_TYPES[i])));
		content.addView(row(actions[ACTION_TYPES.length], new UserInfoActionClickListener(this)));
		content.addView(row(context.getString(R.string.option_title), new UserInfoOptionClickListener(this)));
		shopLayout = new LinearLayout(context);
		shopLayout.setOrientation(VERTICAL);
		// Stays empty until load() finds a shop and calls showShop().
		content.addView(shopLayout);
	}

	/**
	 * Plain text view with 12 raw pixels of padding (not dp).
	 */
	private TextView text(String text)
	{
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setPadding(12, 12, 12, 12);
		return view;
	}

	/**
	 * Larger, clickable text row with 24 px of padding, used for the action and button rows.
	 */
	private TextView row(String text, OnClickListener listener)
	{
		TextView row = text(text);
		row.setTextSize(16);
		row.setPadding(24, 24, 24, 24);
		row.setOnClickListener(listener);
		return row;
	}

	/**
	 * 显示载入的用户信息, 再载入订单数
	 */
	public void load(BaseActivity activity, UserInfoResult info, String plusParams)
	{
		// The activity is stored first because showShop() below reads it.
		this.activity = activity;
		userInfo = info;
		hideAccount = info.hideAccount;
		nameView.setText(info.userName);
		// The default avatar shows until the posted UserInfoImageTask runs, which happens after
		// this method returns.
		userImageView.setImageBitmap(activity.defaultAvatar);
		handler.post(new UserInfoImageTask(this));
		activity.addCallback(new UserInfoResultListener(this));
		shopInfo = info.shopInfo;
		// The card shows only when both shopInfo and its shop are non-null. Otherwise it is hidden
		// but not cleared.
		shopLayout.setVisibility(shopInfo != null && shopInfo.shop != null ? VISIBLE : GONE);
		if (shopInfo != null && shopInfo.shop != null)
			showShop(shopInfo.shop, shopInfo.shop.shopSection.entries);
		refresh(this);
	}

	/**
	 * 店铺的名片: 店主的头像与名字, 封面, 店名与公告, 三个商品, 三个链接, 进店购买, 店主主页与好友动态
	 */
	public void showShop(FriendItem shop, ArrayList<ShopEntry> entries)
	{
		// Clearing first makes repeated calls rebuild the card instead of appending to it.
		shopLayout.removeAllViews();
		Context context = getContext();
		LinearLayout owner = new LinearLayout(context);
		owner.setGravity(Gravity.CENTER_VERTICAL);
		RoundImageView avatar = new RoundImageView(context, null);
		avatar.setImageBitmap(activity.defaultAvatar);
		avatar.setOnClickListener(new ShopAvatarClickListener(this, shop));
		int size = DisplayUtil.dipToPx(context, 70);
		owner.addView(avatar, new LayoutParams(size, size));
		// The avatar keeps the default bitmap until the posted ShopAvatarLoader runs.
		handler.post(new ShopAvatarLoader(this, shop, avatar));
		TextView name = text(shop.user.name);
		name.setOnClickListener(new ShopNameClickListener(this, shop));
		owner.addView(name);
		shopLayout.addView(owner);
		ImageView cover = new ImageView(context);
		cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cover.setImageBitmap(activity.defaultImage);
		cover.setOnClickListener(new ShopCoverClickListener(this, shop));
		shopLayout.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(context, 120)));
		// Only the first shop image is used for the cover. With no images the default image stays.
		if (!shop.images.isEmpty())
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, shop.images.get(0), 0, 0), cover, null, 0, 0, null, 0);
		TextView title = text(shop.title);
		title.setTextSize(18);
		title.setOnClickListener(new ShopTitleClickListener(this, shop));
		shopLayout.addView(title);
		shopLayout.addView(text(shop.text));

		// opens[i] serves cell i. The loop stops at three cells, so indices 0–2 are enough.
		OnClickListener[] opens = { new ShopEntryClickListener(this, shop), new ShopSecondItemClickListener(this, shop),
				new ShopThirdItemClickListener(this, shop) };
		LinearLayout items = new LinearLayout(context);
		// Example: five entries give three cells, one entry gives a single cell with
		// ShopEntryClickListener, and no entries give an empty row.
		for (int i = 0; i < Math.min(3, entries.size()); i++) {
			ShopEntry entry = entries.get(i);
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(VERTICAL);
			ImageView image = new ImageView(context);
			cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, size));
			// An entry without images passes "" for the URL. The image is requested at size×size
			// px, with defaultImage as the placeholder.
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, entry.images.isEmpty() ? "" : entry.images.get(0), size, size),
					image, activity.defaultImage, size, size, null, 0);
			cell.addView(text(entry.title));
			// A null price shows as empty text.
			cell.addView(text(entry.price == null ? "" : entry.price.getText()));
			cell.setOnClickListener(opens[i]);
			items.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		}
		shopLayout.addView(items);
		OnClickListener[] links = { new ShopFirstLinkClickListener(this, shop), new ShopSecondLinkClickListener(this, shop),
				new ShopThirdLinkClickListener(this, shop) };
		LinearLayout subs = new LinearLayout(context);
		// Same three-item cap as the goods above. links[i] belongs to the i-th sub-section entry.
		for (int i = 0; i < Math.min(3, shop.subSection.entries.size()); i++) {
			TextView link = text(shop.subSection.entries.get(i).title);
			link.setTextColor(getResources().getColor(R.color.title_bg));
			link.setOnClickListener(links[i]);
			subs.addView(link, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		}
		shopLayout.addView(subs);
		// Three buttons of equal weight share the row.
		LinearLayout buttons = new LinearLayout(context);
		buttons.addView(row(context.getString(R.string.shop_buy), new ShopBuyClickListener(this, shop)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		buttons.addView(row(context.getString(R.string.detail_shop_profile), new ShopOwnerHomeClickListener(this, shop)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		buttons.addView(row(context.getString(R.string.shop_follow), new ShopFriendDynamicClickListener(this)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		shopLayout.addView(buttons);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// 页面在顶部时记下下拉的距离, 由UserInfoPullTouchListener移动顶部
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downY = event.getY();
		// The distance counts only while the scroll view is at its top. Example: scrollY 0, down
		// at 50, now at 170 gives -120; scrollY 30 gives 0. The value is computed before super
		// dispatches the event, so child listeners read the current value.
		pullState.deltaY = scrollView.getScrollY() == 0 ? (int) (downY - event.getY()) : 0;
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 重新载入订单数
	 */
	public static void refresh(WeShopUserInfoView view)
	{
		// The loading line shows first. Each call then starts a new thread running
		// OrderCountLoadTask.
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new OrderCountLoadTask(view)).start();
	}

	/**
	 * 下拉后松开: 收起提示, 重新载入
	 */
	public static void triggerPullAction(WeShopUserInfoView view)
	{
		// The hint is hidden before the reload, so it is gone while counts load.
		view.pullHint.setVisibility(GONE);
		refresh(view);
	}

	/**
	 * 顶部随手指或回弹移动
	 */
	public static void moveBy(WeShopUserInfoView view, int px)
	{
		// The margin starts at -header. Example: header 450 px, moveBy(view, 40) gives -410; a
		// negative px moves the header back up.
		LayoutParams params = (LayoutParams) view.headerView.getLayoutParams();
		params.topMargin += px;
		view.headerView.setLayoutParams(params);
	}

	/**
	 * 提示框; 可在后台线程中调用
	 */
	public static void showMessage(final WeShopUserInfoView view, final Context context, final String message)
	{
		// Posting to the handler lets background threads call this method. The dialog is built on
		// the handler's thread.
		view.handler.post(new Runnable() {
			public void run()
			{
				// The OK button's UserInfoDismissListener receives the view.
				new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title).setMessage(message)
						.setPositiveButton(R.string.ok, new UserInfoDismissListener(view)).show();
			}
		});
	}

	public static BaseActivity getActivity(WeShopUserInfoView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopUserInfoView view)
	{
		return view.handler;
	}

	public static UserInfoResult getUserInfo(WeShopUserInfoView view)
	{
		return view.userInfo;
	}

	public static String getHideAccount(WeShopUserInfoView view)
	{
		return view.hideAccount;
	}

	public static UserInfoResult.ShopInfo getShopInfo(WeShopUserInfoView view)
	{
		return view.shopInfo;
	}

	/**
	 * Returns the value it stores, so callers can use the assignment as an expression.
	 */
	public static UserInfoResult.ShopInfo setShopInfo(WeShopUserInfoView view, UserInfoResult.ShopInfo value)
	{
		view.shopInfo = value;
		return value;
	}

	public static int getLastActionType(WeShopUserInfoView view)
	{
		return view.lastActionType;
	}

	/**
	 * Stores the type that the field comment says decides the refresh on return.
	 */
	public static int setLastActionType(WeShopUserInfoView view, int value)
	{
		view.lastActionType = value;
		return value;
	}

	public static PullState getPullState(WeShopUserInfoView view)
	{
		return view.pullState;
	}

	public static LinearLayout getHeaderView(WeShopUserInfoView view)
	{
		return view.headerView;
	}

	public static TextView getPullHint(WeShopUserInfoView view)
	{
		return view.pullHint;
	}

	public static ImageView getUserImageView(WeShopUserInfoView view)
	{
		return view.userImageView;
	}

	public static TextView getLoadingView(WeShopUserInfoView view)
	{
		return view.loadingView;
	}

	public static LinearLayout getShopLayout(WeShopUserInfoView view)
	{
		return view.shopLayout;
	}

	/**
	 * Fixed indices 0–4 follow the order of the order-state cells.
	 */
	public static TextView getFirstCountView(WeShopUserInfoView view)
	{
		return view.countViews[0];
	}

	public static TextView getSecondCountView(WeShopUserInfoView view)
	{
		return view.countViews[1];
	}

	public static TextView getThirdCountView(WeShopUserInfoView view)
	{
		return view.countViews[2];
	}

	public static TextView getFourthCountView(WeShopUserInfoView view)
	{
		return view.countViews[3];
	}

	public static TextView getFifthCountView(WeShopUserInfoView view)
	{
		return view.countViews[4];
	}
}
