/*
 * Posted to the UI thread by CatalogSpinnerListener to show a failed catalog load's exception
 * message as a long toast in the view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.ActionView;

final class ShowErrorToastRunnable implements Runnable {
	private CatalogSpinnerListener listener;
	private Exception error;
	
	ShowErrorToastRunnable(CatalogSpinnerListener listener, Exception error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(listener.view), error.getMessage(), Toast.LENGTH_LONG)
				.show();
	}
}
