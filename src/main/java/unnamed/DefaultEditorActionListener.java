/*
 * Editor action listener that ignores the view it is given and returns false, leaving every editor
 * action to the default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.ActionView;

public final class DefaultEditorActionListener implements TextView.OnEditorActionListener {
	public DefaultEditorActionListener(ActionView view) {
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

}
