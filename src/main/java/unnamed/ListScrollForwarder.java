package unnamed;

import android.widget.AbsListView;

/**
 * 把列表的滚动事件转给OnScrollCallback
 */
public final class ListScrollForwarder implements AbsListView.OnScrollListener
{
	private OnScrollCallback callback;

	public ListScrollForwarder(OnScrollCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total)
	{
		callback.onScroll(first, visible, total);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state)
	{
	}
}
