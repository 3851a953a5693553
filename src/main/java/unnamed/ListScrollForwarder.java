/*
 * Passes every scroll event to an OnScrollCallback as the first, visible and total counts. When
 * built with AdapterData, it also stores the latest scroll state there.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * 把列表的滚动事件转给OnScrollCallback
 */
public final class ListScrollForwarder implements AbsListView.OnScrollListener
{
	private OnScrollCallback callback;
	private AdapterData data;

	public ListScrollForwarder(OnScrollCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * @param data
	 *            记下列表的滚动状态
	 */
	public ListScrollForwarder(OnScrollCallback callback, AdapterData data)
	{
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total)
	{
		callback.onScroll(first, visible, total);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state)
	{
		// With the one-argument constructor data is null, and state changes are dropped.
		if (data != null)
			data.scrollState = state;
	}
}
