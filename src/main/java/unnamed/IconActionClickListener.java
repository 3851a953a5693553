package unnamed;

import android.view.View;

/**
 * 点击图标样式的功能项
 */
final class IconActionClickListener implements View.OnClickListener
{
	public final void onClick(View view)
	{
		ActionRouter.openAction(adapter.context, action, null);
	}

	IconActionClickListener(ItemAdapter itemadapter, ActionItem actionitem)
	{
		adapter = itemadapter;
		action = actionitem;
	}

	private ItemAdapter adapter;
	private ActionItem action;
}
