/*
 * Holds the views of one feed row so they are looked up once; the constructor ignores its adapter
 * argument, and every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 个人主页一项的视图
 */
final class FeedItemHolder
{
	ImageView avatar;
	TextView name;
	TextView content;
	ImageView image;
	RelativeLayout linkLayout;
	TextView linkTitle;
	TextView linkSummary;
	ImageView linkImage;
	TextView linkSource;
	TextView linkDetail;
	TextView time;

	FeedItemHolder(FeedItemAdapter adapter)
	{
	}
}
