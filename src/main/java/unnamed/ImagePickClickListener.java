/*
 * Opens the system picker for images in external media storage, started from the ActionView's
 * activity with request code 2. That activity's onActivityResult then receives the chosen image.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * 从相册选图片; 结果的请求码为2
 */
public final class ImagePickClickListener implements View.OnClickListener {
	private ActionView view;

	public ImagePickClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		ActionView.getActivity(view).startActivityForResult(intent, 2);
	}
}
