/*
 * Minus button of a MyRange counter: it lowers the number in the edit text by one but not below 1,
 * and keeps the cursor at the end. Text that is not a number is reset to 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.component.MyRange;

public final class RangeDecrementListener implements android.view.View.OnClickListener{
	
	private MyRange range;
	public RangeDecrementListener(MyRange range) {
		this.range = range;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			int value = Integer.parseInt(MyRange.getEditText(range).getText().toString());
			// With 1 the text stays as it is; with 5 it becomes 4.
			if(value > 1) {
				MyRange.getEditText(range).setText("" + (value - 1));
				MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
			}
			if(MyRange.getValueChangeListener(range) != null) {
				MyRange.getValueChangeListener(range);
				value = Integer.parseInt(MyRange.getEditText(range).getText().toString());
			}
		} catch (NumberFormatException e) {
			MyRange.getEditText(range).setText("1");
			MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
		}
	}

}
