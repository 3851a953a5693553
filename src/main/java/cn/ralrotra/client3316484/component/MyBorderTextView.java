package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;

/**
 * 带边框的文字, 用作规格的按钮: 选中时红框, 未选时灰框, 不可选时浅灰的字与框
 */
public class MyBorderTextView extends TextView
{
	private boolean checked;
	private Paint paint = new Paint();

	public MyBorderTextView(Context context)
	{
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(16, 8, 16, 8);
		setTextColor(getResources().getColor(R.color.home_text));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setTextColor(getResources().getColor(enabled ? R.color.home_text : R.color.spec_disabled));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setColor(getResources().getColor(checked ? R.color.spec_checked : isEnabled() ? R.color.spec_normal : R.color.spec_disabled));
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
