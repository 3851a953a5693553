/*
 * Builds a full-screen frame holding a Gallery of the photo paths from the launching intent's
 * "piclist" extra. It keeps the activity's title text showing the selected position. The
 * constructor hands the paths, title view, gallery and adapter to the AlbumActivity through its
 * static setters, so onItemSelected and the album touch handling reach them through the matching
 * getters.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.AlbumActivity;
import cn.ralrotra.client3316484.R;

/**
 * 相册: Intent中"piclist"的图片排成一行, 标题栏显示"第几张/共几张"
 */
public class AlbumView extends FrameLayout implements AdapterView.OnItemSelectedListener
{
	private AlbumActivity activity;

	public AlbumView(Context context, AlbumActivity activity)
	{
		super(context);
		this.activity = activity;
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundResource(R.color.viewer_bg);
		String[] paths = AlbumActivity.setPhotoPaths(activity, activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setTitleView(activity, activity.titleText);
		Gallery gallery = AlbumActivity.setGallery(activity, new Gallery(context));
		gallery.setAdapter(AlbumActivity.setAlbumData(activity, new AlbumAdapter(activity, paths)));
		gallery.setOnItemSelectedListener(this);
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Position is zero-based, so with 5 paths the first item shows "1/5" and the last shows
		// "5/5".
		AlbumActivity.getTitleView(activity).setText((position + 1) + "/" + AlbumActivity.getPhotoPaths(activity).length);
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
