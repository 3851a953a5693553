/*
 * Click handler for the loaded ad icon. When action items exist, it opens the first one, cancels
 * the pending ad fade-out task on the activity handler and hides the content layout at once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
	private IconLoadTask loader;

	IconClickListener(IconLoadTask loader)
	{
		this.loader = loader;
	}

	public final void onClick(View view)
	{
		// With an empty item list the click does nothing.
		if (this.loader.items.size() > 0)
		{
			ActionRouter.openAction(this.loader.activity, (ActionItem)this.loader.items.get(0), null);
			this.loader.activity.handler.removeCallbacks(HtmlModeActivity.getAdFadeOutTask(this.loader.activity));
			HtmlModeActivity.getContentLayout(this.loader.activity).setVisibility(View.GONE);
		}
	}
}
