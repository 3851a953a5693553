/*
 * Removes the taken photo: the photo Uri is nulled, the preview bitmap is cleared, and the delete
 * button is hidden because nothing is left to delete.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener {
	private ActionView view;

	public ClearPhotoClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setPhotoUri(view, null);
		ActionView.getPhotoHolder(view).imageView.setImageBitmap(null);
		ActionView.getPhotoHolder(view).deleteButton.setVisibility(View.GONE);
	}
}
