package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DisplayUtil;
import unnamed.RangeChangeListener;
import unnamed.RangeDecrementListener;
import unnamed.RangeIncrementListener;
import unnamed.RangeTextWatcher;

/**
 * 数量选择: 减, 数量, 加. 数量不小于1, 不大于上限; 改变时告诉登记的RangeChangeListener
 */
public class MyRange extends LinearLayout
{
	private EditText editText;
	private int maxValue = 99999;
	private RangeChangeListener valueChangeListener;

	public MyRange(Context context)
	{
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button decrease = new Button(context);
		decrease.setText("－");
		decrease.setOnClickListener(new RangeDecrementListener(this));
		addView(decrease);
		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setGravity(Gravity.CENTER);
		editText.setText("1");
		editText.addTextChangedListener(new RangeTextWatcher(this));
		addView(editText, new LayoutParams(DisplayUtil.dipToPx(context, 64), LayoutParams.WRAP_CONTENT));
		Button increase = new Button(context);
		increase.setText("＋");
		increase.setOnClickListener(new RangeIncrementListener(this));
		addView(increase);
	}

	public static EditText getEditText(MyRange range)
	{
		return range.editText;
	}

	public static int getMaxValue(MyRange range)
	{
		return range.maxValue;
	}

	public static RangeChangeListener getValueChangeListener(MyRange range)
	{
		return range.valueChangeListener;
	}

	public void setOnChange(RangeChangeListener listener)
	{
		valueChangeListener = listener;
	}

	/**
	 * 数量; 不是数字时为1
	 */
	public int getValue()
	{
		try {
			return Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/**
	 * 设置数量
	 */
	public void setCount(int count)
	{
		editText.setText(String.valueOf(count));
	}

	/**
	 * 上限, 如所选SKU的库存; 已选的数量超过时减到上限, 上限允许时不小于1
	 */
	public void setMax(int max)
	{
		maxValue = max;
		if (getValue() > max)
			editText.setText(String.valueOf(max));
		else if (getValue() < 1 && max >= 1)
			editText.setText("1");
	}
}
