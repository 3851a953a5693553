/*
 * Listener that takes no action on editor events and returns false, so the text view applies its
 * default behaviour.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.ActionView;

public final class NoOpEditorActionListener implements TextView.OnEditorActionListener {
	public NoOpEditorActionListener(ActionView view) {
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

}
