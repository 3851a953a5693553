/*
 * Hosts an album screen by replacing BaseActivity's content area with an AlbumView and routing its
 * touch dispatch to an ApiClient built on this activity. The private gallery, adapter, title, path
 * and offset fields are reached only through the static get/set pairs. Each setter returns the
 * value it stored, so a caller can assign a field and use the value in one expression.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.ApiClient;

public class AlbumActivity extends BaseActivity
{
	/**
	 * These offsets are kept for code that reaches them through getOffsetX/setOffsetX and the
	 * matching Y pair; nothing in this class reads them.
	 */
	private float offsetX;
	private float offsetY;

	private Gallery gallery;
	private AlbumAdapter albumData;
	private TextView titleView;
	private String[] photoPaths;

	public static float getOffsetX(AlbumActivity activity)
	{
		return activity.offsetX;
	}

	public static float setOffsetX(AlbumActivity activity, float offsetX)
	{
		activity.offsetX = offsetX;
		return offsetX;
	}

	public static AlbumAdapter setAlbumData(AlbumActivity activity, AlbumAdapter albumData)
	{
		activity.albumData = albumData;
		return albumData;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery)
	{
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView)
	{
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setPhotoPaths(AlbumActivity activity, String[] photoPaths)
	{
		activity.photoPaths = photoPaths;
		return photoPaths;
	}

	public static float getOffsetY(AlbumActivity activity)
	{
		return activity.offsetY;
	}

	public static float setOffsetY(AlbumActivity activity, float offsetY)
	{
		activity.offsetY = offsetY;
		return offsetY;
	}

	public static String[] getPhotoPaths(AlbumActivity activity)
	{
		return activity.photoPaths;
	}

	public static TextView getTitleView(AlbumActivity activity)
	{
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity)
	{
		return activity.gallery;
	}

	public static AlbumAdapter getAlbumData(AlbumActivity activity)
	{
		return activity.albumData;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// Any exception while building the screen, including one from super.onCreate, finishes the
		// activity instead of leaving a half-built screen.
		try
		{
			super.onCreate(savedInstanceState);

			contentLayout.removeAllViews();
			contentLayout.addView(new AlbumView(AlbumActivity.this, AlbumActivity.this));
			contentLayout.setOndispatchTouchEvent(new ApiClient(AlbumActivity.this));

		}catch (Exception e){
			finish();
		}
	}
}
