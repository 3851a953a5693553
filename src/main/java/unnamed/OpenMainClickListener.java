/*
 * Menu row action that returns to the main activity. CLEAR_TOP finishes the activities above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;

final class OpenMainClickListener implements View.OnClickListener
{
	private ItemListAdapter adapter;

	OpenMainClickListener(ItemListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(intent);
	}
}
