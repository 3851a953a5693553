package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * 网格中的图片: square为true时高等于宽
 */
public class MyGridImageView extends ImageView
{
	private boolean square;

	public MyGridImageView(Context context, boolean square)
	{
		super(context);
		this.square = square;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
