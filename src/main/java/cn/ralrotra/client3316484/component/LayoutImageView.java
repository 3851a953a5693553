package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3316484.BaseActivity;
import unnamed.ApiClient;
import unnamed.DisplayUtil;

/**
 * 一排图片, 如评论所附的图片
 */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setImageResource(BaseActivity activity, List<String> urls)
	{
		removeAllViews();
		int size = DisplayUtil.dipToPx(activity, 60);
		for (String url : urls) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(0, 4, 4, 0);
			addView(image, new LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, url, size, size), image, activity.defaultImage, size, size, null, 0);
		}
	}
}
