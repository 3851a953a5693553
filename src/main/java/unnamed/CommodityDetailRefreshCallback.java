/*
 * Refresh callback that shows the detail view's currently stored content on its activity again,
 * without fetching anything new.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

public final class CommodityDetailRefreshCallback implements RefreshCallback
{
	private CommodityDetailPageView view;

	public CommodityDetailRefreshCallback(CommodityDetailPageView detailView)
	{
		view = detailView;
	}

	@Override
	public final void refresh()
	{
		CommodityDetailPageView.getActivity(view).showContentInfo(CommodityDetailPageView.getDetailContent(view));
	}
}
