/*
 * Keeps a MyRange edit text within five characters and the range's maximum as the user types.
 * After each change it reports the parsed number to the value listener, if one is set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.ralrotra.client3316484.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {

	private MyRange range;
	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Setting text here runs this watcher again, and the second pass sees at most five
		// characters, so the cut is made once.
		if(s.length() > 5) {
			MyRange.getEditText(range).setText(s.subSequence(0, 5));
		}
		// The field's text, cut above, is read; empty or non-numeric text is skipped because it
		// cannot be parsed. With maximum 50, typing 72 gives "50".
		String text = MyRange.getEditText(range).getText().toString();
		if(text.length() != 0 && TextUtils.isDigitsOnly(text) && Integer.parseInt(text) > MyRange.getMaxValue(range)) {
			MyRange.getEditText(range).setText("" + MyRange.getMaxValue(range));
		}
		MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Empty or non-numeric text is not reported, because the NumberFormatException is
		// swallowed.
		try {
			if(MyRange.getValueChangeListener(range) != null) {
				int value = Integer.parseInt(MyRange.getEditText(range).getText().toString());
				MyRange.getValueChangeListener(range).onValueChanged(value);
			}
		} catch (NumberFormatException e) {
		}	
	}

}
