/*
 * Opens the tapped icon's action item through ActionRouter, using the adapter's context and null
 * as the third argument.
 */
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

	IconActionClickListener(ItemAdapter itemAdapter, ActionItem actionItem)
	{
		adapter = itemAdapter;
		action = actionItem;
	}

	private ItemAdapter adapter;
	private ActionItem action;
}
