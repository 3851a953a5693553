/*
 * Adds nothing of its own: every argument goes unchanged to TopicListAdapter, whose behaviour the
 * list uses as is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;

/**
 * 图片的行: 图片与标题
 */
public final class PhotoListAdapter extends TopicListAdapter
{
	public PhotoListAdapter(View owner, BaseActivity activity, Bitmap placeholder, ArrayList items)
	{
		super(owner, activity, placeholder, items);
	}
}
