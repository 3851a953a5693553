package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;

/**
 * Returns to the main activity.
 */
final class OpenMainClickListener implements View.OnClickListener
{
	private ItemListAdapter adapter;

	OpenMainClickListener(ItemListAdapter paramItemListAdapter)
	{
		this.adapter = paramItemListAdapter;
	}

	public final void onClick(View paramView)
	{
		Intent localIntent = new Intent(this.adapter.context, main.class);
		// CLEAR_TOP plus SINGLE_TOP closes activities above an existing main and reuses it instead
		// of starting a new one.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(localIntent);
	}
}
