/*
 * Forwards successful activity results to an ActionView. When the form is loaded, the result is
 * handled at once. Otherwise it is stored on the view, and BuildActionButtonsRunnable replays it
 * after building the form. Results other than RESULT_OK are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3316484.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView view;
	
	public ActivityResultHandler(ActionView view) {
		this.view = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (ActionView.isFormLoaded(view)) {
				ActionView.setHasPendingResult(view, false);
				view.handleActivityResult(requestCode, resultCode, data);
			} else {
				// Form not built yet: keep the result until it is
				ActionView.setPendingRequestCode(view, requestCode);
				ActionView.setPendingResultCode(view, resultCode);
				ActionView.setPendingData(view, data);
				ActionView.setHasPendingResult(view, true);
			}
		}
	}
}
