/*
 * Returns false for each editor action, letting the framework handle it; the ActionView passed in
 * is not kept.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.ActionView;

public final class PlainEditorActionListener implements TextView.OnEditorActionListener {
	public PlainEditorActionListener(ActionView view) {
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

}
