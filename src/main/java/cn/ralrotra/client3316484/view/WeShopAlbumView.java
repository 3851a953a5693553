/*
 * Shows one album as a grid of pictures for picking up to nine, with the chosen ones in a second
 * grid and a running count. init inflates the layout, wires the add, confirm and cancel buttons,
 * builds three feedback animations, registers cameraResultListener and calls showAlbum. showAlbum
 * marks which album pictures are already chosen and installs a new adapter. loadAlbum rebuilds an
 * album by name from a fresh media store scan, and readBytes reads a capped stream. Listener and
 * adapter classes work through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.AlbumAddClickListener;
import unnamed.AlbumCancelClickListener;
import unnamed.AlbumConfirmClickListener;
import unnamed.SelectedPicGridAdapter;
import unnamed.AlbumInfo;
import unnamed.AlbumPhoto;
import unnamed.CameraResultListener;
import unnamed.LoadingDialog;
import unnamed.AlbumPicAdapter;

/**
 * 选择图片 (种类200007): 一个相册的图片 (第一格拍照), 点击选中或取消, 至多9张; 下方是选中的图片 (点击去掉), 其他相册, 取消与确定
 * (结果50000, 确定时带"SelectedPics"). 选中的图片末尾是"添加"项 (type 3), 所以张数是size-1.
 * 状态在私有字段中, 各监听器经下面的静态方法读写
 */
public class WeShopAlbumView extends LinearLayout
{
	private BaseActivity activity;
	private AlbumInfo currentAlbum;
	private String albumSource;                // 相册名: 拍照后由它重新载入相册
	private ArrayList<AlbumPhoto> selectedPics;
	/**
	 * Number of real photos chosen, kept apart from the list size.
	 */
	private int selectedCount;
	private String cameraImagePath;
	private GridView albumGrid;
	private AlbumPicAdapter albumAdapter;   // 相册的图片
	private SelectedPicGridAdapter selectedGridAdapter;  // 选中的图片
	private TextView countText;
	private View addButton;
	private Animation checkAnimation, limitAnimation, shakeAnimation;
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();
	/**
	 * The same instance is registered in init and removed on detach, so the removal matches the
	 * registration.
	 */
	private CameraResultListener cameraResultListener = new CameraResultListener(this);

	public WeShopAlbumView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public void init(BaseActivity activity, AlbumInfo album, ArrayList<AlbumPhoto> selectedPics)
	{
		this.activity = activity;
		this.selectedPics = selectedPics;
		albumSource = album.name;
		LayoutInflater.from(activity).inflate(R.layout.album, this);
		albumGrid = (GridView) findViewById(R.id.album_grid);
		countText = (TextView) findViewById(R.id.album_count);
		addButton = findViewById(R.id.album_albums);
		addButton.setOnClickListener(new AlbumAddClickListener(this));
		findViewById(R.id.album_confirm).setOnClickListener(new AlbumConfirmClickListener(this));
		findViewById(R.id.album_cancel).setOnClickListener(new AlbumCancelClickListener(this));
		selectedGridAdapter = new SelectedPicGridAdapter(this);
		((GridView) findViewById(R.id.album_selected)).setAdapter(selectedGridAdapter);
		progressDialog = LoadingDialog.create(activity);
		// Tick feedback: scales from half size to full size around the cell centre in 200 ms.
		checkAnimation = new ScaleAnimation(0.5F, 1F, 0.5F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		checkAnimation.setDuration(200);
		// Limit feedback: fades to 20% opacity over 150 ms, repeated 3 more times, so it runs 4
		// times in all.
		limitAnimation = new AlphaAnimation(1F, 0.2F);
		limitAnimation.setDuration(150);
		limitAnimation.setRepeatCount(3);
		// Shake feedback: moves 10 px right and back, four cycles within 500 ms.
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setDuration(500);
		shakeAnimation.setInterpolator(new CycleInterpolator(4));
		activity.addCallback(cameraResultListener);
		activity.setPageTitle(album.name, null);
		// The list ends with the add item, so 3 entries mean 2 photos and the counter shows "2/9".
		setSelectedCount(this, selectedPics.size() - 1);
		countText.setText(selectedCount + "/9");
		showAlbum(this, album, selectedPics);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// 换成相册列表或另一个相册时, 拍照的结果交给新的视图
		activity.removeCallback(cameraResultListener);
		super.onDetachedFromWindow();
	}

	/**
	 * 显示相册: 选中的图片打上勾
	 */
	public static void showAlbum(WeShopAlbumView view, AlbumInfo album, ArrayList<AlbumPhoto> selectedPics)
	{
		// Index 0 is skipped because the first cell is the camera; album.checked must be at least
		// as long as photoIds.
		for (int i = 1; i < album.photoIds.size(); i++) {
			boolean checked = false;
			for (AlbumPhoto photo : selectedPics)
				checked |= photo.photoId.equals("" + album.photoIds.get(i));
			album.checked.set(i, checked);
		}
		view.currentAlbum = album;
		// A new adapter is built on each call, so the grid redraws with the fresh checks.
		view.albumAdapter = new AlbumPicAdapter(view);
		view.albumGrid.setAdapter(view.albumAdapter);
	}

	/**
	 * 手机中名为source的相册, 没有时为空的相册
	 */
	public static AlbumInfo loadAlbum(WeShopAlbumView view, String source)
	{
		// Scans the whole media store on each call and keeps the first album whose name matches.
		for (AlbumInfo album : WeShopAlbumCoverView.loadAlbums(view.activity, WeShopAlbumCoverView.NEWEST_FIRST))
			if (album.name.equals(source))
				return album;
		return new AlbumInfo(source);
	}

	/**
	 * 读入至多max个字节
	 */
	public static byte[] readBytes(WeShopAlbumView view, InputStream in, int max) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Each read asks for no more than what is left: with max 10000, the first read takes up to
		// 8192 bytes and the second up to 1808. A read returning 0 or -1 also ends the loop.
		for (int n; out.size() < max && (n = in.read(buffer, 0, Math.min(buffer.length, max - out.size()))) > 0;)
			out.write(buffer, 0, n);
		// The stream is closed here once reading ends, so callers must not reuse it.
		in.close();
		return out.toByteArray();
	}

	public static BaseActivity getActivity(WeShopAlbumView view)
	{
		return view.activity;
	}

	public static AlbumInfo getCurrentAlbum(WeShopAlbumView view)
	{
		return view.currentAlbum;
	}

	public static AlbumInfo setCurrentAlbum(WeShopAlbumView view, AlbumInfo album)
	{
		view.currentAlbum = album;
		return album;
	}

	public static String getAlbumSource(WeShopAlbumView view)
	{
		return view.albumSource;
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopAlbumView view)
	{
		return view.selectedPics;
	}

	public static int setSelectedCount(WeShopAlbumView view, int count)
	{
		view.selectedCount = count;
		return count;
	}

	public static String getCameraImagePath(WeShopAlbumView view)
	{
		return view.cameraImagePath;
	}

	public static String setCameraImagePath(WeShopAlbumView view, String path)
	{
		view.cameraImagePath = path;
		return path;
	}

	public static AlbumPicAdapter getAlbumAdapter(WeShopAlbumView view)
	{
		return view.albumAdapter;
	}

	public static SelectedPicGridAdapter getSelectedGridAdapter(WeShopAlbumView view)
	{
		return view.selectedGridAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view)
	{
		return view.countText;
	}

	public static View getAddButton(WeShopAlbumView view)
	{
		return view.addButton;
	}

	public static Animation getCheckAnimation(WeShopAlbumView view)
	{
		return view.checkAnimation;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view)
	{
		return view.limitAnimation;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view)
	{
		return view.shakeAnimation;
	}

	public static LoadingDialog getProgressDialog(WeShopAlbumView view)
	{
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopAlbumView view)
	{
		return view.handler;
	}
}
