/*
 * Shows one product's detail page: a picture, title and price texts, optional button, notice and
 * store rows, related-item thumbnails and a share button. bind registers two activity callbacks
 * and calls loadDetail, which shows the progress dialog and runs loadRunnable on a new thread.
 * setUI parses the loaded JSON text into DetailData and posts a DetailBinder to the handler, while
 * showResult turns a failed load into a dialog of choices. Helpers such as DetailBinder are
 * separate classes built with this view, so the child views and the stored actions, pictures and
 * thumbnails are exposed through static getters and setters.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ChoiceClickListener;
import unnamed.ContentShowInfo;
import unnamed.DetailBinder;
import unnamed.DetailData;
import unnamed.CommodityDetailLoadTask;
import unnamed.LoadingDialog;
import unnamed.CommodityDetailReloader;
import unnamed.CommodityDetailRefreshCallback;

/**
 * 商品详情: 图片 (点击打开相册), 标题, 价格, 按钮, 公告, 店铺, 相关商品的缩略图, 分享. 内容由内容页的请求给出
 */
public class CommodityDetailPageView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Content information kept through setDetailContent, and null until that setter is called.
	 */
	private ContentShowInfo detailContent;
	/**
	 * Cleared whenever a load ends: in setUI after parsing succeeds, and in showResult on failure.
	 */
	private boolean loading;
	/**
	 * Created on the constructing thread, so DetailBinder runs there when setUI is called from the
	 * load thread.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * One instance reused by every loadDetail call.
	 */
	private Runnable loadRunnable = new CommodityDetailLoadTask(this);
	// 绑定时存下, 点击时读出
	private ActionItem buttonAction;
	private ActionItem noticeAction;
	private ActionItem extraButtonAction;
	private ActionItem storeAction;
	/**
	 * Picture addresses kept for the album opened from the main picture. null until setPictures is
	 * called.
	 */
	private String[] pictures;
	/**
	 * A raw list whose element type is not fixed here. It is filled through setThumbnails.
	 */
	private ArrayList thumbnails;
	private ImageView pictureView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView descriptionView;
	private TextView originalPriceView;
	private TextView priceView;
	private TextView discountView;
	private TextView remarkView;
	private View buttonLayout;
	private TextView buttonTextView;
	private View noticeLayout;
	private TextView noticeTitleView;
	private TextView noticeSummaryView;
	private TextView noticeDetailView;
	private View extraButtonLayout;
	private TextView extraButtonTextView;
	private View storeLayout;
	private View storeClickView;
	private ImageView storeLogoView;
	private ImageView storeIconView;
	private TextView storeNameView;
	private View thumbnailLayout;
	private GridView thumbnailListView;
	private ImageView shareButton;

	public CommodityDetailPageView(Context context)
	{
		super(context);
		// Every lookup below depends on these ids in the inflated layout. findViewById returns
		// null for an id the layout lacks.
		inflate(context, R.layout.commodity_detail, this);
		pictureView = (ImageView) findViewById(R.id.commodity_picture);
		titleView = (TextView) findViewById(R.id.commodity_title);
		subtitleView = (TextView) findViewById(R.id.commodity_subtitle);
		descriptionView = (TextView) findViewById(R.id.commodity_description);
		originalPriceView = (TextView) findViewById(R.id.commodity_original_price);
		priceView = (TextView) findViewById(R.id.commodity_price);
		discountView = (TextView) findViewById(R.id.commodity_discount);
		remarkView = (TextView) findViewById(R.id.commodity_remark);
		buttonLayout = findViewById(R.id.commodity_button);
		buttonTextView = (TextView) findViewById(R.id.commodity_button_text);
		noticeLayout = findViewById(R.id.commodity_notice);
		noticeTitleView = (TextView) findViewById(R.id.commodity_notice_title);
		noticeSummaryView = (TextView) findViewById(R.id.commodity_notice_summary);
		noticeDetailView = (TextView) findViewById(R.id.commodity_notice_detail);
		extraButtonLayout = findViewById(R.id.commodity_extra_button);
		extraButtonTextView = (TextView) findViewById(R.id.commodity_extra_button_text);
		storeLayout = findViewById(R.id.commodity_store);
		storeClickView = findViewById(R.id.commodity_store_row);
		storeLogoView = (ImageView) findViewById(R.id.commodity_store_logo);
		storeIconView = (ImageView) findViewById(R.id.commodity_store_icon);
		storeNameView = (TextView) findViewById(R.id.commodity_store_name);
		thumbnailLayout = findViewById(R.id.commodity_thumbnails);
		thumbnailListView = (GridView) findViewById(R.id.commodity_thumbnail_grid);
		shareButton = (ImageView) findViewById(R.id.commodity_share_button);
	}

	/**
	 * 载入功能项的商品
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		// The dialog is created before loadDetail, because loadDetail shows it straight away.
		progressDialog = LoadingDialog.create(activity);
		activity.addCallback(new CommodityDetailReloader(this));
		activity.addCallback(new CommodityDetailRefreshCallback(this));
		// The callbacks are registered before the first load starts.
		loadDetail(this, activity);
	}

	/**
	 * 在后台线程中载入
	 */
	public static void loadDetail(CommodityDetailPageView view, BaseActivity activity)
	{
		// The dialog is shown on the calling thread before the worker starts. It stays up until
		// showResult dismisses it or the binding code does.
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	/**
	 * 载入的内容 (JSON) 交给DetailBinder在界面线程中显示 (后台线程调用); 载入已结束
	 */
	public void setUI(BaseActivity activity, String html) throws org.json.JSONException
	{
		// A malformed text makes the JSONObject constructor throw JSONException, which reaches the
		// caller before loading is cleared or anything is posted.
		DetailData data = new DetailData(new JSONObject(html));
		loading = false;
		// The view updates happen in DetailBinder on the handler's thread, since this method runs
		// on the load thread.
		handler.post(new DetailBinder(this, data, activity));
	}

	/**
	 * 未载入成功: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入"
	 */
	public void showResult(BaseActivity activity, ActionResult result)
	{
		loading = false;
		progressDialog.dismiss();
		// One row per offered item, plus a reload row when the result is not fully loaded. For
		// example, 0 items with loaded false give a single reload row.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = activity.getString(R.string.reload);
		// The listener receives the result and rows array, so a tapped position can be matched
		// against them.
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(rows, new ChoiceClickListener(this, result, activity, rows)).show();
	}

	public static BaseActivity getActivity(CommodityDetailPageView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view)
	{
		return view.actionItem;
	}

	/**
	 * The getter and setter pair lets outside helpers store the content information and read it
	 * back later.
	 */
	public static ContentShowInfo getDetailContent(CommodityDetailPageView view)
	{
		return view.detailContent;
	}

	public static ContentShowInfo setDetailContent(CommodityDetailPageView view, ContentShowInfo value)
	{
		view.detailContent = value;
		return value;
	}

	public static boolean isLoading(CommodityDetailPageView view)
	{
		return view.loading;
	}

	/**
	 * Returns the stored value, like every setter in this class, so a caller can assign and test
	 * in one expression.
	 */
	public static boolean setLoading(CommodityDetailPageView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static Handler getHandler(CommodityDetailPageView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(CommodityDetailPageView view)
	{
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(CommodityDetailPageView view)
	{
		return view.loadRunnable;
	}

	/**
	 * Actions for the tappable parts of the page. Each is null until its setter runs when the
	 * detail is bound, and it is read back when that part is tapped.
	 */
	public static ActionItem getButtonAction(CommodityDetailPageView view)
	{
		return view.buttonAction;
	}

	public static ActionItem setButtonAction(CommodityDetailPageView view, ActionItem value)
	{
		view.buttonAction = value;
		return value;
	}

	public static ActionItem getNoticeAction(CommodityDetailPageView view)
	{
		return view.noticeAction;
	}

	public static ActionItem setNoticeAction(CommodityDetailPageView view, ActionItem value)
	{
		view.noticeAction = value;
		return value;
	}

	public static ActionItem getExtraButtonAction(CommodityDetailPageView view)
	{
		return view.extraButtonAction;
	}

	public static ActionItem setExtraButtonAction(CommodityDetailPageView view, ActionItem value)
	{
		view.extraButtonAction = value;
		return value;
	}

	public static ActionItem getStoreAction(CommodityDetailPageView view)
	{
		return view.storeAction;
	}

	public static ActionItem setStoreAction(CommodityDetailPageView view, ActionItem value)
	{
		view.storeAction = value;
		return value;
	}

	/**
	 * Returns whatever setPictures last stored, which may be null before the detail is bound.
	 */
	public static String[] getPictures(CommodityDetailPageView view)
	{
		return view.pictures;
	}

	public static String[] setPictures(CommodityDetailPageView view, String[] value)
	{
		view.pictures = value;
		return value;
	}

	public static ArrayList getThumbnails(CommodityDetailPageView view)
	{
		return view.thumbnails;
	}

	/**
	 * Replaces the list reference itself. The earlier list is not cleared or copied.
	 */
	public static ArrayList setThumbnails(CommodityDetailPageView view, ArrayList value)
	{
		view.thumbnails = value;
		return value;
	}

	/**
	 * The view getters below return children found once in the constructor. None of them are
	 * replaced later.
	 */
	public static ImageView getPictureView(CommodityDetailPageView view)
	{
		return view.pictureView;
	}

	public static TextView getTitleView(CommodityDetailPageView view)
	{
		return view.titleView;
	}

	public static TextView getSubtitleView(CommodityDetailPageView view)
	{
		return view.subtitleView;
	}

	public static TextView getDescriptionView(CommodityDetailPageView view)
	{
		return view.descriptionView;
	}

	public static TextView getOriginalPriceView(CommodityDetailPageView view)
	{
		return view.originalPriceView;
	}

	public static TextView getPriceView(CommodityDetailPageView view)
	{
		return view.priceView;
	}

	public static TextView getDiscountView(CommodityDetailPageView view)
	{
		return view.discountView;
	}

	public static TextView getRemarkView(CommodityDetailPageView view)
	{
		return view.remarkView;
	}

	/**
	 * The button's container and its label come from separate ids, so the container can be shown
	 * or hidden apart from setting the label text.
	 */
	public static View getButtonLayout(CommodityDetailPageView view)
	{
		return view.buttonLayout;
	}

	public static TextView getButtonTextView(CommodityDetailPageView view)
	{
		return view.buttonTextView;
	}

	/**
	 * The notice block has a container and three text parts: title, summary and detail.
	 */
	public static View getNoticeLayout(CommodityDetailPageView view)
	{
		return view.noticeLayout;
	}

	public static TextView getNoticeTitleView(CommodityDetailPageView view)
	{
		return view.noticeTitleView;
	}

	public static TextView getNoticeSummaryView(CommodityDetailPageView view)
	{
		return view.noticeSummaryView;
	}

	public static TextView getNoticeDetailView(CommodityDetailPageView view)
	{
		return view.noticeDetailView;
	}

	/**
	 * The extra button follows the same container-plus-label pattern as the main button.
	 */
	public static View getExtraButtonLayout(CommodityDetailPageView view)
	{
		return view.extraButtonLayout;
	}

	public static TextView getExtraButtonTextView(CommodityDetailPageView view)
	{
		return view.extraButtonTextView;
	}

	public static View getStoreLayout(CommodityDetailPageView view)
	{
		return view.storeLayout;
	}

	/**
	 * Found by a different id than storeLayout, so the store's tappable row and its surrounding
	 * block may be distinct views.
	 */
	public static View getStoreClickView(CommodityDetailPageView view)
	{
		return view.storeClickView;
	}

	public static ImageView getStoreLogoView(CommodityDetailPageView view)
	{
		return view.storeLogoView;
	}

	public static ImageView getStoreIconView(CommodityDetailPageView view)
	{
		return view.storeIconView;
	}

	public static TextView getStoreNameView(CommodityDetailPageView view)
	{
		return view.storeNameView;
	}

	/**
	 * The thumbnail block's container is separate from the grid inside it, so the whole block can
	 * be hidden when there are no thumbnails.
	 */
	public static View getThumbnailLayout(CommodityDetailPageView view)
	{
		return view.thumbnailLayout;
	}

	public static GridView getThumbnailListView(CommodityDetailPageView view)
	{
		return view.thumbnailListView;
	}

	/**
	 * The share button is exposed like the other children. No listener for it is set in this
	 * class.
	 */
	public static ImageView getShareButton(CommodityDetailPageView view)
	{
		return view.shareButton;
	}
}
