package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 页面内容的容器
 */
public class LayoutRelative extends RelativeLayout
{
	private View.OnTouchListener dispatchListener;   // 在子视图之前收到触摸
	private boolean touchable = true;                // 为false时触摸不交给子视图

	public LayoutRelative(Context context)
	{
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(View.OnTouchListener listener)
	{
		dispatchListener = listener;
	}

	public void setTouchable(boolean touchable)
	{
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return !touchable || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (dispatchListener != null && dispatchListener.onTouch(this, event))
			return true;
		return super.dispatchTouchEvent(event);
	}
}
