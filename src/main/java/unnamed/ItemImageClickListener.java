/*
 * Opens the user action of the DetailItem given at construction through ActionRouter, on the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * 点击赞或评论的人的头像: 打开其主页
 */
final class ItemImageClickListener implements View.OnClickListener
{
	private DetailListAdapter owner;
	private DetailItem item;

	ItemImageClickListener(DetailListAdapter owner, DetailItem item)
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
