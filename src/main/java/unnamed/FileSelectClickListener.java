/*
 * Opens FileListActivity with isExtends set to true and waits for its result under request code 3,
 * which lets the activity's result handling tell this request apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.FileListActivity;
import cn.ralrotra.client3316484.view.ActionView;

public final class FileSelectClickListener implements View.OnClickListener {
	private ActionView view;

	public FileSelectClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(view).startActivityForResult(intent,3);
	}
}
