/*
 * Opens ImageViewDialogActivity for one entry, passing the entry's sourceId as the SourceID extra.
 * The activity is started from the ActionView's activity rather than from the clicked view's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;
import cn.ralrotra.client3316484.view.ActionView;

public final class ImagePreviewClickListener implements View.OnClickListener {
	private ActionView view;
	private ActionEntry entry;
	
	public ImagePreviewClickListener(ActionView view, ActionEntry entry) {
		this.view = view;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", entry.sourceId);
		ActionView.getActivity(view).startActivity(intent);
	}
}
