/*
 * Reads owner.data.groupAction at click time, not at construction, so it opens whatever group
 * action the owner holds at that moment.
 */
package unnamed;

import android.view.View;

/**
 * 群组: 打开动态所在的群组
 */
final class GroupClickListener implements View.OnClickListener
{
	private DetailPageUpdater owner;

	GroupClickListener(DetailPageUpdater owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		ActionRouter.openAction(owner.activity, owner.data.groupAction, null);
	}
}
