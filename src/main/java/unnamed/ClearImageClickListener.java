/*
 * Clears the chosen image: the view's image Uri is set to null, and the picker layout is shown
 * again in place of the preview.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView view;

	public ClearImageClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setImageUri(view, null);
		ActionView.getImagePickLayout(view).setVisibility(View.VISIBLE);
		ActionView.getImagePreviewLayout(view).setVisibility(View.GONE);
	}
}
