/*
 * Plus button of a MyRange counter: it raises the number by one while it is below both 99999 and
 * the range's maximum. It moves the cursor to the end, and resets non-numeric text to 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.component.MyRange;

public final class RangeIncrementListener implements android.view.View.OnClickListener{
	
	private MyRange range;
	public RangeIncrementListener(MyRange range) {
		this.range = range;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			// With maximum 10, 9 becomes 10 and 10 stays 10. The 99999 cap keeps the value within
			// five digits, the length RangeTextWatcher allows.
			if(Integer.parseInt(MyRange.getEditText(range).getText().toString()) < 99999 && Integer.parseInt(MyRange.getEditText(range).getText().toString()) < MyRange.getMaxValue(range)) {
				int value = Integer.parseInt(MyRange.getEditText(range).getText().toString()) + 1;
				MyRange.getEditText(range).setText("" + value);
			}
			MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
			if(MyRange.getValueChangeListener(range) != null) {
				MyRange.getValueChangeListener(range);
				int value = Integer.parseInt(MyRange.getEditText(range).getText().toString());
			}
		} catch (NumberFormatException e) {
			MyRange.getEditText(range).setText("1");
			MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
		}
	}

}
