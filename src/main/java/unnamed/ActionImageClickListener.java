/*
 * On a click, opens ImageViewDialogActivity from the ActionView's activity and passes the entry's
 * sourceId as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;
import cn.ralrotra.client3316484.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener
{
	private ActionView actionView;
	private ActionEntry entry;
	
	public ActionImageClickListener(ActionView view, ActionEntry entry)
	{
		this.actionView = view;
		this.entry = entry;		
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
		// The key must match the one the receiving activity reads, or it gets no id.
		intent.putExtra("SourceID", this.entry.sourceId);
		ActionView.getActivity(this.actionView).startActivity(intent);
	}

}
