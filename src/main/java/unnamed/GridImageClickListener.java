/*
 * The action is opened through ActionRouter with the adapter's activity and no extra argument;
 * further actions in the topic's list are never used by this click.
 */
package unnamed;

import android.view.View;

/**
 * 点击网格中的专题: 打开它的第一个功能项; 没有功能项时不做什么
 */
final class GridImageClickListener implements View.OnClickListener
{
	private GridImageAdapter adapter;
	private TopicItem item;

	GridImageClickListener(GridImageAdapter adapter, TopicItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if (item.actions.size() > 0)
			ActionRouter.openAction(adapter.activity, item.actions.get(0), null);
	}
}
