/*
 * Click handler that routes the action attached to the item's user, using the updater's activity.
 */
package unnamed;

import android.view.View;

/**
 * 点击作者的名字: 打开作者的主页
 */
final class NameClickListener implements View.OnClickListener
{
	private DetailPageUpdater owner;
	private DetailItem item;

	NameClickListener(DetailPageUpdater owner, DetailItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		ActionRouter.openAction(owner.activity, item.user.action, null);
	}
}
