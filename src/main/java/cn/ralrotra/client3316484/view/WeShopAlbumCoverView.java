/*
 * Groups the device's images by album and shows one cover cell per album in a three-column grid.
 * init keeps the selected photo list and builds the adapter from loadAlbums, which queries the
 * media store for image ids and album names. getSelectedPics exposes that list to other classes,
 * and WeShopAlbumView reuses loadAlbums to rebuild a single album.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.ralrotra.client3316484.BaseActivity;
import unnamed.AlbumCoverAdapter;
import unnamed.AlbumInfo;
import unnamed.AlbumPhoto;

/**
 * 手机中的相册 (选择图片中的"相册"): 每个相册的封面, 名称与张数, 点击打开它; 选中的图片交给打开的相册
 */
public class WeShopAlbumCoverView extends LinearLayout
{
	/** 媒体库中图片的次序: 最新的在前 */
	public static final String NEWEST_FIRST = MediaStore.Images.Media.DATE_ADDED + " DESC";

	private ArrayList<AlbumPhoto> selectedPics;

	public WeShopAlbumCoverView(BaseActivity activity)
	{
		super(activity);
	}

	public void init(BaseActivity activity, ArrayList<AlbumPhoto> selectedPics)
	{
		this.selectedPics = selectedPics;
		GridView grid = new GridView(activity);
		grid.setNumColumns(3);
		grid.setAdapter(new AlbumCoverAdapter(this, loadAlbums(activity, NEWEST_FIRST), activity));
		addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 媒体库中的图片按相册分组, 相册的次序是其中的图片第一次出现的次序
	 */
	public static ArrayList<AlbumInfo> loadAlbums(Context context, String order)
	{
		// Keeps insertion order, so with newest-first sorting the album holding the newest image
		// comes first.
		LinkedHashMap<String, AlbumInfo> albums = new LinkedHashMap<String, AlbumInfo>();
		// The projection fixes the column indexes used below: 0 is the image id and 1 is the album
		// name.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, order);
		while (cursor != null && cursor.moveToNext()) {
			String name = cursor.getString(1);
			if (!albums.containsKey(name))
				albums.put(name, new AlbumInfo(name));
			albums.get(name).add(cursor.getInt(0));
		}
		// A null cursor gives an empty list.
		if (cursor != null)
			cursor.close();
		return new ArrayList<AlbumInfo>(albums.values());
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopAlbumCoverView view)
	{
		return view.selectedPics;
	}
}
