package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面内容的容器
 */
public class LayoutRelative extends RelativeLayout
{
	public LayoutRelative(Context context)
	{
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
