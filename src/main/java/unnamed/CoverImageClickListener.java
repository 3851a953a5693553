/*
 * Opens ImageViewDialogActivity with the image source of the item it was built with under
 * "SourceID"; DetailPageUpdater attaches it to the forwarded post's image view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;

final class CoverImageClickListener implements View.OnClickListener {
	private DetailPageUpdater owner;
	private DetailItem item;
	
	CoverImageClickListener(DetailPageUpdater owner, DetailItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Intent imageIntent = new Intent(owner.activity, ImageViewDialogActivity.class);
		imageIntent.putExtra("SourceID", item.image.source);
		owner.activity.startActivity(imageIntent);
	}
}
