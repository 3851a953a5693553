/*
 * Shows a form for reviewing an order item: text with a live character count, a grid of chosen
 * album pictures, and a submit button. bind inflates the layout, seeds the picture list with one
 * "add" entry, and registers the watcher, click listeners and two activity callbacks. The
 * listeners live in other classes and read or replace the view's state only through the static
 * getters and setters below, so those getters return live references. bind must run before any of
 * them, because the activity, the child views and the input manager stay null until then.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.AddPicClickListener;
import unnamed.AlbumInfo;
import unnamed.AlbumPhoto;
import unnamed.EvaluationCharCountWatcher;
import unnamed.DismissClickListener;
import unnamed.EvaluationRefresher;
import unnamed.PicGroup;
import unnamed.PicResultHandler;
import unnamed.SubmitClickListener;
import unnamed.WeShopEvaluationAdapter;

/**
 * 评价 (种类24, "&OID=..&ItemID=.."): 评价的文字 (还可输入的字数), 从手机的相册添加图片 (选择图片的页面返回后逐张上传, 显示进度), 删除上传失败的图片,
 * 提交; 提交后页面返回结果60235 (评价订单) 或222 (发表为评论). 回到前台时重新读入手机中的相册.
 * 状态在私有字段中, 各监听器经下面的静态方法读写
 */
public class WeShopEvaluationView extends RelativeLayout
{
	/**
	 * Null until bind runs, and loadData, getPicPath and canSubmit all go through it or the views
	 * bind finds.
	 */
	private BaseActivity activity;
	private String orderParam;                 // 评价的订单与商品, 以"&"开头
	/**
	 * Exposed through getLoadParam so callers can pass it to loadData as the album order.
	 */
	private String loadParam = WeShopAlbumCoverView.NEWEST_FIRST;   // 读入相册时图片的次序
	private ArrayList<AlbumInfo> coverList = new ArrayList<AlbumInfo>();
	/**
	 * bind appends an AlbumPhoto with type 3 as the placeholder; setSelectedPics can replace the
	 * whole list, and then the placeholder is whatever the caller supplies.
	 */
	private ArrayList<AlbumPhoto> selectedPics = new ArrayList<AlbumPhoto>();  // 末尾是"添加"项
	/**
	 * A non-empty list is enough for canSubmit to return true even when the text is blank.
	 */
	private ArrayList<PicGroup> uploadedPics = new ArrayList<PicGroup>();
	/**
	 * Stays null until setPicAdapter is called; bind never creates it.
	 */
	private WeShopEvaluationAdapter picAdapter;
	/**
	 * Created when the view is constructed, so posted work runs on that thread's looper.
	 */
	private Handler uiHandler = new Handler();
	private InputMethodManager inputManager;
	private EditText inputEdit;
	private TextView countText;
	private View addPicView;
	private GridView picGrid;
	private View contentLayout;

	public WeShopEvaluationView(Context context)
	{
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		orderParam = item.actionParam;
		LayoutInflater.from(activity).inflate(R.layout.evaluation, this);
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputEdit = (EditText) findViewById(R.id.evaluation_input);
		countText = (TextView) findViewById(R.id.evaluation_count);
		addPicView = findViewById(R.id.evaluation_add);
		picGrid = (GridView) findViewById(R.id.evaluation_pics);
		contentLayout = findViewById(R.id.evaluation_content);
		// The trailing placeholder entry is created here, before any picture is chosen, so the
		// list is never empty after bind.
		AlbumPhoto add = new AlbumPhoto();
		add.type = 3;
		selectedPics.add(add);
		inputEdit.addTextChangedListener(new EvaluationCharCountWatcher(this));
		// setText fires the watcher added just above, so the count is filled in before the user
		// types anything.
		inputEdit.setText("");
		addPicView.setOnClickListener(new AddPicClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		// Calling bind a second time would register both callbacks again and add a second
		// placeholder.
		activity.addCallback(new EvaluationRefresher(this));
		activity.addCallback(new PicResultHandler(this));
	}

	/**
	 * 读入手机中的相册
	 */
	public static void loadData(WeShopEvaluationView view, String order)
	{
		// Swaps in a new list instead of refilling the old one, so a list fetched earlier through
		// getCoverList keeps the old albums.
		view.coverList = WeShopAlbumCoverView.loadAlbums(view.activity, order);
	}

	/**
	 * 媒体库中图片的文件
	 */
	public static String getPicPath(WeShopEvaluationView view, String photoId)
	{
		// The id must be a decimal number; Long.parseLong throws NumberFormatException for null or
		// non-numeric text. The query asks for a single column, the file path, of that one media
		// row.
		Cursor cursor = view.activity.getContentResolver().query(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(photoId)),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			// Returns null when the provider gives no cursor or the id matches no row.
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// The finally block closes the cursor even when getString throws.
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 有文字或上传了的图片时可以提交
	 */
	public static boolean canSubmit(WeShopEvaluationView view)
	{
		// The text is trimmed first, so "   " with no uploaded pictures returns false, and "   "
		// with one uploaded picture returns true.
		return view.inputEdit.getText().toString().trim().length() > 0 || view.uploadedPics.size() > 0;
	}

	public static void showMessage(WeShopEvaluationView view, Context context, String message)
	{
		// A null message falls back to the generic load-failed string.
		new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title)
				.setMessage(message == null ? context.getString(R.string.text_load_failed) : message)
				.setPositiveButton(R.string.ok, new DismissClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view)
	{
		return view.activity;
	}

	public static String getOrderParam(WeShopEvaluationView view)
	{
		return view.orderParam;
	}

	public static String getLoadParam(WeShopEvaluationView view)
	{
		return view.loadParam;
	}

	public static ArrayList<AlbumInfo> getCoverList(WeShopEvaluationView view)
	{
		return view.coverList;
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopEvaluationView view)
	{
		return view.selectedPics;
	}

	/**
	 * Returns the list it stored so a caller can assign and use it in one expression; the same
	 * pattern holds for the other setters.
	 */
	public static ArrayList<AlbumPhoto> setSelectedPics(WeShopEvaluationView view, ArrayList<AlbumPhoto> pics)
	{
		view.selectedPics = pics;
		return pics;
	}

	public static ArrayList<PicGroup> getUploadedPics(WeShopEvaluationView view)
	{
		return view.uploadedPics;
	}

	public static WeShopEvaluationAdapter getPicAdapter(WeShopEvaluationView view)
	{
		return view.picAdapter;
	}

	public static WeShopEvaluationAdapter setPicAdapter(WeShopEvaluationView view, WeShopEvaluationAdapter adapter)
	{
		view.picAdapter = adapter;
		return adapter;
	}

	public static Handler getUiHandler(WeShopEvaluationView view)
	{
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view)
	{
		return view.inputManager;
	}

	public static EditText getInputEdit(WeShopEvaluationView view)
	{
		return view.inputEdit;
	}

	public static TextView getCountText(WeShopEvaluationView view)
	{
		return view.countText;
	}

	public static View getAddPicView(WeShopEvaluationView view)
	{
		return view.addPicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view)
	{
		return view.picGrid;
	}

	public static View getContentLayout(WeShopEvaluationView view)
	{
		return view.contentLayout;
	}
}
