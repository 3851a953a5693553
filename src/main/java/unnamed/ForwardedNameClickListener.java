/*
 * Opens the forwarded post author's action, item.user.action, through ActionRouter with the
 * owner's activity when the name is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 点击转发的动态的作者: 打开其主页
 */
final class ForwardedNameClickListener implements View.OnClickListener
{
	private DetailPageUpdater owner;
	private DetailItem item;

	ForwardedNameClickListener(DetailPageUpdater owner, DetailItem item)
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
