/*
 * Opens the same target as the avatar click: the item's user action, through ActionRouter on the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * 点击赞或评论的人的名字: 打开其主页
 */
final class ItemTitleClickListener implements View.OnClickListener
{
	private DetailListAdapter owner;
	private DetailItem item;

	ItemTitleClickListener(DetailListAdapter owner, DetailItem item)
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
