/*
 * Shows the failure message from a catalog request as a long toast; CatalogSpinnerListener posts
 * it through the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.ActionView;

final class ShowToastRunnable implements Runnable {
	
	private CatalogSpinnerListener listener;
	private String message;
	
	ShowToastRunnable(CatalogSpinnerListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(listener.view), message, Toast.LENGTH_LONG).show();
	}
}
