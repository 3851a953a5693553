package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * Returns false, leaving the editor action to default handling.
 */
public final class PlainEditorActionListener implements TextView.OnEditorActionListener {
	public PlainEditorActionListener(ActionView view) {
	}

	@Override
	public final boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
		return false;
	}

}
