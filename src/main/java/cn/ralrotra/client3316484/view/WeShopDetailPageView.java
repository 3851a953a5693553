/*
 * Builds the product detail page from one ItemDetailData. The page holds the gallery, title and
 * price, favourites, a sliding SKU panel with one or two rows of spec buttons and a quantity
 * picker, shop actions, and three tabs for comments, shop and links. setData must run before the
 * view is used. It clears and reinflates the layout on every call, but only on the first call does
 * it create the loading dialog, register the reload and cancel callbacks with the activity and
 * start the daemon thread that switches gallery images. Most behaviour lives in listener and task
 * classes that take this view and reach its private state through the static accessors. The view
 * itself switches tabs, keeps the hidden panel offset during layout and passes touches to a toggle
 * listener.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.MyBorderTextView;
import cn.ralrotra.client3316484.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.AlbumItemClickListener;
import unnamed.ApiClient;
import unnamed.AutoSwitchRunnable;
import unnamed.CancelTasksCallback;
import unnamed.CommentListAdapter;
import unnamed.ItemDetailData;
import unnamed.DetailInfoLoadTask;
import unnamed.DetailLoader;
import unnamed.ExpandClickListener;
import unnamed.AddToCartClickListener;
import unnamed.BuyNowClickListener;
import unnamed.CommentSendClickListener;
import unnamed.FavoriteButtonListener;
import unnamed.FilterTypeClickListener;
import unnamed.FirstItemClickListener;
import unnamed.ImageListAdapter;
import unnamed.ShopUncollectRunnable;
import unnamed.LoadingDialog;
import unnamed.LoginCheckTask;
import unnamed.NetworkCheckedClickListener;
import unnamed.NetworkCheckedShopClickListener;
import unnamed.OpenPicturesClickListener;
import unnamed.PicGridAdapter;
import unnamed.ProfileHomeClickListener;
import unnamed.ProfileUidClickListener;
import unnamed.ConsultClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ItemShareClickListener;
import unnamed.ShareActionClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopLinkClickListener;
import unnamed.ShopUrlClickListener;
import unnamed.SkuSelectClickListener;
import unnamed.SpecSelectClickListener;
import unnamed.ShopCollectRunnable;
import unnamed.TabClickListener;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.TotalPriceListener;
import unnamed.TouchListener;
import unnamed.TouchableToggleListener;

/**
 * 商品详情 (种类200001): 图片画廊, 标题与价格, 收藏与收藏的人, 规格与数量的面板, 加入购物车与立即购买,
 * 标签页 (评论, 店铺, 链接). 状态在私有字段中, 各监听器经下面的静态方法读写
 */
public class WeShopDetailPageView extends RelativeLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Null until the first setData call; setData checks this to tell the first call from a reload.
	 */
	private ItemDetailData pageData;
	/**
	 * Tied to the main looper, so anything posted here from background tasks runs on the UI
	 * thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;

	/**
	 * A new gallery is created on every setData call, because removeAllViews drops the old one.
	 */
	private SwitchGallery gallery;
	private boolean manualScroll;       // 用户滑动了画廊; 自动换图前复位
	private boolean reverse;            // 自动换图向前一张

	private ImageView favoriteIcon;
	private TextView favoriteCountView;
	private View favoritesView;         // 收藏的人, 有人收藏时显示
	private GridView picGridView;
	/**
	 * Built over data.detail.favorites in setData and replaceable through setPicAdapter.
	 */
	private PicGridAdapter picAdapter;
	private View moreButton;

	/**
	 * Reassigned from the freshly inflated layout on every setData call.
	 */
	private View skuPanel;
	private ImageView expandArrow;
	private Boolean skuPanelHidden = Boolean.TRUE;   // 只由ScrollAnimTask在滑动结束时改变
	/**
	 * While true, onLayout does not move the panel, so layout passes do not undo a slide that is
	 * in progress.
	 */
	private boolean animating;
	/**
	 * Each button's index in the array is the index of its name in the spec list; spec1Index and
	 * spec2Index refer to these positions.
	 */
	private MyBorderTextView[] spec1Buttons;
	private MyBorderTextView[] spec2Buttons;
	private int spec1Index = -1;        // -1为未选
	private int spec2Index = -1;
	private long skuId = -1;            // -1为没有确定的SKU
	/**
	 * Starts as the parsed base price, and the total price is this value times the picker
	 * quantity.
	 */
	private double unitPrice;
	private TextView stockText;
	private MyRange quantityPicker;
	private TextView totalPriceView;
	private TextView cartCountView;
	private TextView collectButton;

	private ListView commentListView;
	private CommentListAdapter commentAdapter;
	private View emptyLayout;
	private TextView emptyTextView;
	private EditText commentInput;
	private String replyPrefix;         // 回复时输入框开头的"@名字:"
	private long replyCommentId;
	private long replyUserId;

	/**
	 * tabs and tabContents are parallel arrays: tab i shows content i.
	 */
	private TextView[] tabs;
	private View[] tabContents;

	private WeShopDetailPageView loadListener;   // 重新载入的详情交给它
	/**
	 * The detail and login tasks are stored through their setters, so the listener and callback
	 * classes can reach them later.
	 */
	private DetailInfoLoadTask detailTask;
	private AsyncTask listTask;
	private LoginCheckTask loginTask;

	/**
	 * Receives each touch that dispatchTouchEvent passes on once the activity is set.
	 */
	private TouchListener touchListener = new TouchableToggleListener(this);
	private boolean sortVisible;
	private Spinner sortSpinner;

	public WeShopDetailPageView(Context context)
	{
		super(context);
	}

	/**
	 * 显示商品; 再次调用时 (重新载入了详情) 重建显示
	 */
	public void setData(BaseActivity activity, ActionItem item, ItemDetailData data)
	{
		// This must be read before pageData is replaced below; otherwise every call would look
		// like a reload.
		boolean first = pageData == null;
		this.activity = activity;
		actionItem = item;
		pageData = data;
		// All children are removed before inflating again, so a reload replaces the layout instead
		// of stacking a second copy. Every view field is fetched again below.
		removeAllViews();
		LayoutInflater.from(activity).inflate(R.layout.weshop_detail, this);
		// The loading dialog is created once and kept across reloads.
		if (first)
			loadingDialog = LoadingDialog.create(activity);

		gallery = new SwitchGallery(activity);
		gallery.setAdapter(new ImageListAdapter(this, data.pictures.urls));
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		((ViewGroup) findViewById(R.id.detail_gallery_box)).addView(gallery, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000));
		findViewById(R.id.detail_pictures).setOnClickListener(new OpenPicturesClickListener(this));
		((TextView) findViewById(R.id.detail_title)).setText(data.detail.title);
		((TextView) findViewById(R.id.detail_price)).setText(data.goods.priceInfo.symbol + data.goods.priceInfo.basePrice);

		favoriteIcon = (ImageView) findViewById(R.id.detail_fav_icon);
		favoriteIcon.setImageResource(data.detail.isFavorite ? R.drawable.icon_favorite : R.drawable.icon_unfavorite);
		favoriteCountView = (TextView) findViewById(R.id.detail_fav_count);
		// This must come after pageData and favoriteCountView are set, because it reads both.
		resetFavoriteView(this);
		findViewById(R.id.detail_fav).setOnClickListener(new FavoriteButtonListener(this));
		favoritesView = findViewById(R.id.detail_favorites);
		favoritesView.setVisibility(data.detail.favorites.isEmpty() ? GONE : VISIBLE);
		picGridView = (GridView) findViewById(R.id.detail_fav_grid);
		picGridView.setAdapter(picAdapter = new PicGridAdapter(this, data.detail.favorites));
		moreButton = findViewById(R.id.detail_fav_more);
		// The "more" button appears only above six favourites; for example, 7 shows it and 6 hides
		// it.
		moreButton.setVisibility(data.detail.favCount > 6 ? VISIBLE : GONE);
		findViewById(R.id.detail_share).setOnClickListener(new ItemShareClickListener(this));
		TextView share = (TextView) findViewById(R.id.detail_share_item);
		// Without a share item the button is hidden and gets no click listener.
		if (data.shareItem == null)
			share.setVisibility(GONE);
		else {
			share.setText(data.shareItem.name);
			share.setOnClickListener(new ShareActionClickListener(this));
		}

		skuPanel = findViewById(R.id.detail_sku_panel);
		// The new panel starts out hidden, so the next layout pass pushes it below its place.
		skuPanelHidden = Boolean.TRUE;
		expandArrow = (ImageView) findViewById(R.id.detail_arrow);
		findViewById(R.id.detail_sku_bar).setOnClickListener(new ExpandClickListener(this));
		spec1Buttons = specButtons(R.id.detail_specs1, data.goods.specs1, new SkuSelectClickListener(this));
		// Without multiple specs an empty list is used, so the second row gets no buttons and
		// spec2Buttons has length 0.
		spec2Buttons = specButtons(R.id.detail_specs2, data.goods.multiSpec ? data.goods.specs2 : new ArrayList<String>(), new SpecSelectClickListener(this));
		// Earlier choices are cleared, because the button arrays were rebuilt above.
		spec1Index = spec2Index = -1;
		stockText = (TextView) findViewById(R.id.detail_stock);
		totalPriceView = (TextView) findViewById(R.id.detail_total);
		quantityPicker = (MyRange) findViewById(R.id.detail_range);
		// The total price is recomputed by TotalPriceListener whenever the quantity changes.
		quantityPicker.setOnChange(new TotalPriceListener(this));
		// 未选SKU: 基本单价, 数量不限
		skuId = -1;
		// parseDouble throws NumberFormatException if basePrice is not a number. For example, a
		// base price of "19.9" with quantity 2 shows the symbol followed by "39.80".
		unitPrice = Double.parseDouble(data.goods.priceInfo.basePrice);
		totalPriceView.setText(data.goods.priceInfo.symbol + String.format("%.2f", unitPrice * quantityPicker.getValue()));
		cartCountView = (TextView) findViewById(R.id.detail_cart_count);
		// The badge is changed only when the cart count is above zero; otherwise it keeps its
		// visibility from the layout.
		if (MyApplication.cartCount > 0) {
			cartCountView.setVisibility(VISIBLE);
			cartCountView.setText(String.valueOf(MyApplication.cartCount));
		}
		findViewById(R.id.detail_add_cart).setOnClickListener(new AddToCartClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new BuyNowClickListener(this));

		((TextView) findViewById(R.id.detail_shop_name)).setText(data.shop.name);
		findViewById(R.id.detail_shop_name).setOnClickListener(new NetworkCheckedClickListener(this));
		findViewById(R.id.detail_shop_logo).setOnClickListener(new NetworkCheckedShopClickListener(this));
		collectButton = (TextView) findViewById(R.id.detail_collect);
		collectButton.setText(data.collect.collected ? R.string.shop_collected : R.string.shop_collect);
		// 收藏的店铺再点一下取消收藏
		collectButton.setOnClickListener(v -> new Thread(pageData.collect.collected ? new ShopUncollectRunnable(this) : new ShopCollectRunnable(this)).start());
		findViewById(R.id.detail_shop_home).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_shop_owner).setOnClickListener(new ProfileUidClickListener(this));
		findViewById(R.id.detail_shop_profile).setOnClickListener(new ProfileHomeClickListener(this));
		findViewById(R.id.detail_shop_url).setOnClickListener(new ShopUrlClickListener(this));
		TextView link = (TextView) findViewById(R.id.detail_shop_link);
		link.setText(data.shopLink.name);
		link.setOnClickListener(new ShopLinkClickListener(this));
		link.setVisibility(data.shopLink.url.equals("") ? GONE : VISIBLE);
		findViewById(R.id.detail_consult).setOnClickListener(new ConsultClickListener(this));
		findViewById(R.id.detail_orders).setOnClickListener(new FilterTypeClickListener(this));
		int[] actionIds = { R.id.detail_action1, R.id.detail_action2, R.id.detail_action3 };
		View.OnClickListener[] actionListeners = { new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this) };
		// At most three actions are shown, and any beyond the third are ignored. With two actions,
		// the third button is hidden.
		for (int i = 0; i < actionIds.length; i++) {
			TextView action = (TextView) findViewById(actionIds[i]);
			if (i < data.actions.size()) {
				action.setText(data.actions.get(i).item.name);
				action.setOnClickListener(actionListeners[i]);
			} else
				action.setVisibility(GONE);
		}

		commentListView = new ListView(activity) {
			// 在可滚动的页面中, 列表的高度容下所有的评论 (至多三条)
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
			{
				// The list is measured with a very large AT_MOST height, so it takes the height of
				// all its rows instead of being cut short inside the scrolling page.
				// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec.
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			}
		};
		// The id lets the comment list be found later with findViewById.
		commentListView.setId(R.id.detail_comment_list);
		((ViewGroup) findViewById(R.id.detail_comments)).addView(commentListView, 0);
		emptyLayout = findViewById(R.id.detail_empty_layout);
		emptyTextView = (TextView) findViewById(R.id.detail_empty_text);
		commentInput = (EditText) findViewById(R.id.detail_comment_input);
		// With no comments, the list is hidden and the empty text is shown. Otherwise the empty
		// layout is hidden and a new adapter is set.
		if (data.data.items.isEmpty()) {
			commentListView.setVisibility(GONE);
			emptyTextView.setText(R.string.tips_nodata);
		} else {
			emptyLayout.setVisibility(GONE);
			commentListView.setAdapter(commentAdapter = new CommentListAdapter(this, data.data.items));
		}
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
		// 全部评论 (种类14)
		findViewById(R.id.detail_comment_all).setOnClickListener(v -> {
			ActionItem all = new ActionItem();
			all.actionType = 14;
			all.name = activity.getString(R.string.detail_comment_all);
			// For example, item 12 in shop 5 gives "&ItemID=12&ShopID=5".
			all.actionParam = "&ItemID=" + data.detail.itemId + "&ShopID=" + data.shop.shopId;
			ActionRouter.openAction(activity, all, null);
		});
		// Clearing the prefix means a reload also drops any reply that was being written.
		replyPrefix = null;

		tabs = new TextView[] { (TextView) findViewById(R.id.detail_tab0), (TextView) findViewById(R.id.detail_tab1), (TextView) findViewById(R.id.detail_tab2) };
		tabs[0].setOnClickListener(new TabClickListener(this));
		tabs[1].setOnClickListener(new TabOneClickListener(this));
		tabs[2].setOnClickListener(new TabTwoClickListener(this));
		tabContents = new View[] { findViewById(R.id.detail_comments), findViewById(R.id.detail_shop), findViewById(R.id.detail_actions) };
		// The comments tab is shown first after every setData call.
		setTab(0);

		if (first) {
			// On the first call the view registers itself as the load listener, and DetailLoader
			// receives the first data.
			loadListener = this;
			activity.addCallback(new DetailLoader(this, data));
			activity.addCallback(new CancelTasksCallback(this));
			Thread autoSwitch = new Thread(new AutoSwitchRunnable(this));
			// As a daemon thread, the image-switching loop does not keep the VM from exiting.
			autoSwitch.setDaemon(true);
			autoSwitch.start();
		}
	}

	/**
	 * 一行规格按钮
	 */
	private MyBorderTextView[] specButtons(int rowId, ArrayList<String> names, View.OnClickListener listener)
	{
		// The row comes from the freshly inflated layout, so its buttons are added to an empty
		// row.
		LinearLayout row = (LinearLayout) findViewById(rowId);
		MyBorderTextView[] buttons = new MyBorderTextView[names.size()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new MyBorderTextView(activity);
			buttons[i].setText(names.get(i));
			buttons[i].setOnClickListener(listener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The margins are given in pixels: 4 above and below, 12 to the right.
			params.setMargins(0, 4, 12, 4);
			row.addView(buttons[i], params);
		}
		return buttons;
	}

	/**
	 * 显示标签页: 0 评论, 1 店铺, 2 链接
	 */
	public void setTab(int index)
	{
		// Both arrays have three entries. An index outside 0..2 hides every tab's content and
		// leaves every tab unselected.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setBackgroundResource(i == index ? R.color.tab_selected : R.color.tab_normal);
			tabContents[i].setVisibility(i == index ? VISIBLE : GONE);
		}
	}

	/**
	 * 收起的面板放在它自己的位置之下, 滑出时由moveExpandLayout移上来
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		// After each layout, a hidden panel that is not animating is shifted down by its own
		// height, so it sits just below its place in the layout.
		if (skuPanel != null && skuPanelHidden && !animating)
			skuPanel.setTranslationY(skuPanel.getHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Touches are passed on only after setData has set the activity. The super call still
		// runs, so children receive every touch.
		if (activity != null)
			touchListener.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 商品的图片列表 (种类200002): 每张占满宽度, 上下排列
	 */
	public static View pictureList(BaseActivity activity, ItemDetailData.Pictures pictures)
	{
		ScrollView scroll = new ScrollView(activity);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		// Each picture uses the same 739/1000 height as the gallery, and the image request is
		// sized to the screen width by that height.
		int height = activity.screenWidth * 739 / 1000;
		for (String url : pictures.urls) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			list.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, url, activity.screenWidth, height), image, activity.defaultImage,
					activity.screenWidth, height, null, 0);
		}
		return scroll;
	}

	/**
	 * 面板移动dy像素, 正数向上滑出
	 */
	public static void moveExpandLayout(WeShopDetailPageView view, int dy)
	{
		// dy is subtracted from the current offset, so a translation of 300 with dy = 100 becomes
		// 200, which moves the panel 100 px up.
		view.skuPanel.setTranslationY(view.skuPanel.getTranslationY() - dy);
	}

	/**
	 * 选了第一行的规格后: 第二行中没有SKU的组合不可选
	 */
	public static void refreshSpec2(WeShopDetailPageView view)
	{
		// skus is a flat array with one entry per spec pair, stored row by row at spec1Index ×
		// specs2.size() + j. With 3 second-row specs, spec1Index 1 and j 2, the index is 5. This
		// must be called only after a first-row spec is chosen, because -1 gives a negative index.
		for (int j = 0; j < view.spec2Buttons.length; j++)
			view.spec2Buttons[j].setEnabled(view.pageData.goods.skus[view.spec1Index * view.pageData.goods.specs2.size() + j] != null);
	}

	/**
	 * 收藏的人数
	 */
	public static void resetFavoriteView(WeShopDetailPageView view)
	{
		// The favourite count is formatted into the detail_fav_count string resource.
		view.favoriteCountView.setText(view.getContext().getString(R.string.detail_fav_count, view.pageData.detail.favCount));
	}

	public static void showToast(WeShopDetailPageView view, BaseActivity activity, String message)
	{
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The static accessors from here on take the view as an argument and expose its private fields
	 * to the listener and task classes. Each setter returns the value it stored.
	 */
	public static BaseActivity getActivity(WeShopDetailPageView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view)
	{
		return view.actionItem;
	}

	public static ItemDetailData getPageData(WeShopDetailPageView view)
	{
		return view.pageData;
	}

	public static long getItemId(WeShopDetailPageView view)
	{
		return view.pageData.detail.itemId;
	}

	public static Handler getUiHandler(WeShopDetailPageView view)
	{
		return view.uiHandler;
	}

	public static LoadingDialog getLoadingDialog(WeShopDetailPageView view)
	{
		return view.loadingDialog;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view)
	{
		// The input method manager is looked up from the view's context on each call rather than
		// cached.
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static SwitchGallery getGallery(WeShopDetailPageView view)
	{
		return view.gallery;
	}

	public static boolean setManualScroll(WeShopDetailPageView view, boolean value)
	{
		view.manualScroll = value;
		return value;
	}

	public static boolean isReverse(WeShopDetailPageView view)
	{
		return view.reverse;
	}

	public static boolean setReverse(WeShopDetailPageView view, boolean value)
	{
		view.reverse = value;
		return value;
	}

	public static ImageView getFavoriteIcon(WeShopDetailPageView view)
	{
		return view.favoriteIcon;
	}

	public static View getFavoritesView(WeShopDetailPageView view)
	{
		return view.favoritesView;
	}

	public static GridView getPicGridView(WeShopDetailPageView view)
	{
		return view.picGridView;
	}

	public static PicGridAdapter getPicAdapter(WeShopDetailPageView view)
	{
		return view.picAdapter;
	}

	public static PicGridAdapter setPicAdapter(WeShopDetailPageView view, PicGridAdapter value)
	{
		view.picAdapter = value;
		return value;
	}

	public static View getMoreButton(WeShopDetailPageView view)
	{
		return view.moreButton;
	}

	public static View getSkuPanel(WeShopDetailPageView view)
	{
		return view.skuPanel;
	}

	public static ImageView getExpandArrow(WeShopDetailPageView view)
	{
		return view.expandArrow;
	}

	public static Boolean isSkuPanelHidden(WeShopDetailPageView view)
	{
		return view.skuPanelHidden;
	}

	/**
	 * The value must not be null, because onLayout unboxes it.
	 */
	public static Boolean setSkuPanelHidden(WeShopDetailPageView view, Boolean value)
	{
		view.skuPanelHidden = value;
		return value;
	}

	public static boolean isAnimating(WeShopDetailPageView view)
	{
		return view.animating;
	}

	public static boolean setAnimating(WeShopDetailPageView view, boolean value)
	{
		view.animating = value;
		return value;
	}

	public static MyBorderTextView[] getSpec1Buttons(WeShopDetailPageView view)
	{
		return view.spec1Buttons;
	}

	public static MyBorderTextView[] getSpec2Buttons(WeShopDetailPageView view)
	{
		return view.spec2Buttons;
	}

	public static int getSpec1Index(WeShopDetailPageView view)
	{
		return view.spec1Index;
	}

	public static int setSpec1Index(WeShopDetailPageView view, int value)
	{
		view.spec1Index = value;
		return value;
	}

	public static int getSpec2Index(WeShopDetailPageView view)
	{
		return view.spec2Index;
	}

	public static int setSpec2Index(WeShopDetailPageView view, int value)
	{
		view.spec2Index = value;
		return value;
	}

	public static long getSkuId(WeShopDetailPageView view)
	{
		return view.skuId;
	}

	public static long setSkuId(WeShopDetailPageView view, long value)
	{
		view.skuId = value;
		return value;
	}

	public static double getUnitPrice(WeShopDetailPageView view)
	{
		return view.unitPrice;
	}

	public static double setUnitPrice(WeShopDetailPageView view, double value)
	{
		view.unitPrice = value;
		return value;
	}

	public static TextView getStockText(WeShopDetailPageView view)
	{
		return view.stockText;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView view)
	{
		return view.quantityPicker;
	}

	public static TextView getTotalPriceView(WeShopDetailPageView view)
	{
		return view.totalPriceView;
	}

	public static TextView getCartCountView(WeShopDetailPageView view)
	{
		return view.cartCountView;
	}

	public static TextView getCollectButton(WeShopDetailPageView view)
	{
		return view.collectButton;
	}

	public static ListView getCommentListView(WeShopDetailPageView view)
	{
		return view.commentListView;
	}

	public static CommentListAdapter getCommentAdapter(WeShopDetailPageView view)
	{
		return view.commentAdapter;
	}

	public static CommentListAdapter setCommentAdapter(WeShopDetailPageView view, CommentListAdapter value)
	{
		view.commentAdapter = value;
		return value;
	}

	public static View getEmptyLayout(WeShopDetailPageView view)
	{
		return view.emptyLayout;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view)
	{
		return view.emptyTextView;
	}

	public static EditText getCommentInput(WeShopDetailPageView view)
	{
		return view.commentInput;
	}

	public static String getReplyPrefix(WeShopDetailPageView view)
	{
		return view.replyPrefix;
	}

	public static String setReplyPrefix(WeShopDetailPageView view, String value)
	{
		view.replyPrefix = value;
		return value;
	}

	public static long getReplyCommentId(WeShopDetailPageView view)
	{
		return view.replyCommentId;
	}

	public static long setReplyCommentId(WeShopDetailPageView view, long value)
	{
		view.replyCommentId = value;
		return value;
	}

	public static long getReplyUserId(WeShopDetailPageView view)
	{
		return view.replyUserId;
	}

	public static long setReplyUserId(WeShopDetailPageView view, long value)
	{
		view.replyUserId = value;
		return value;
	}

	public static WeShopDetailPageView getLoadListener(WeShopDetailPageView view)
	{
		return view.loadListener;
	}

	public static DetailInfoLoadTask getDetailTask(WeShopDetailPageView view)
	{
		return view.detailTask;
	}

	public static DetailInfoLoadTask setDetailTask(WeShopDetailPageView view, DetailInfoLoadTask value)
	{
		view.detailTask = value;
		return value;
	}

	public static AsyncTask getListTask(WeShopDetailPageView view)
	{
		return view.listTask;
	}

	public static LoginCheckTask getLoginTask(WeShopDetailPageView view)
	{
		return view.loginTask;
	}

	public static LoginCheckTask setLoginTask(WeShopDetailPageView view, LoginCheckTask value)
	{
		view.loginTask = value;
		return value;
	}

	public static boolean isSortVisible(WeShopDetailPageView view)
	{
		return view.sortVisible;
	}

	public static Spinner getSortSpinner(WeShopDetailPageView view)
	{
		return view.sortSpinner;
	}

	/**
	 * 商品图片的画廊: 自动换图的线程经它换到下一张或上一张 (在主线程中)
	 */
	public static final class SwitchGallery extends Gallery
	{
		public SwitchGallery(Context context)
		{
			super(context);
		}

		public void scrollToNext()
		{
			// The change is posted to the view's thread, so the background switching thread can
			// call this. At the last image nothing happens: with 5 images, position 4 stays at 4.
			post(() -> {
				if (getSelectedItemPosition() < getCount() - 1)
					setSelection(getSelectedItemPosition() + 1);
			});
		}

		public void scrollToPrevious()
		{
			// At the first image nothing happens, so the gallery does not wrap around.
			post(() -> {
				if (getSelectedItemPosition() > 0)
					setSelection(getSelectedItemPosition() - 1);
			});
		}
	}
}
