/*
 * On click, opens the item author's action through ActionRouter, using the owning page updater's
 * activity.
 */
package unnamed;

import android.view.View;

/**
 * 点击作者的头像: 打开作者的主页
 */
final class AvatarClickListener implements View.OnClickListener
{
	private DetailPageUpdater owner;
	private DetailItem item;

	AvatarClickListener(DetailPageUpdater owner, DetailItem item)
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
