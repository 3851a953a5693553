/*
 * Menu entry click handler: toggles the menu bar, then starts OptionListActivity with the boolean
 * extra isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.OptionListActivity;

/**
 * 菜单中的设置: 关上菜单, 打开设置选项列表
 */
final class MenuItemSettingsClickListener implements View.OnClickListener
{
	private MenuItemAdapter adapter;

	MenuItemSettingsClickListener(MenuItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		// The menu changes state before the new activity is started.
		this.adapter.menuBar.toggle();
		Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
		intent.putExtra("isExtends", true);
		this.adapter.activity.startActivity(intent);
	}
}
