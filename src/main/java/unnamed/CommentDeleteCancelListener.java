/*
 * Dialog button handler that only dismisses its dialog; the list view given to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentDeleteCancelListener implements DialogInterface.OnClickListener {
	public CommentDeleteCancelListener(WeShopCommentListView view) {
		super();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
