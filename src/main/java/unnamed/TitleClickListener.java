package unnamed;

import android.view.View;

/**
 * 点击作者的名字: 打开作者的主页
 */
final class TitleClickListener implements View.OnClickListener
{
	private DetailPageUpdater owner;
	private DetailItem item;

	TitleClickListener(DetailPageUpdater owner, DetailItem item)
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
