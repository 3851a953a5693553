package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形的图片, 如头像与店铺标志
 */
public class RoundImageView extends ImageView
{
	private final Path circle = new Path();

	public RoundImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		circle.reset();
		circle.addCircle(getWidth() / 2F, getHeight() / 2F, Math.min(getWidth(), getHeight()) / 2F, Path.Direction.CW);
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
