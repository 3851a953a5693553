/*
 * Reload callback that starts a fresh detail load for the commodity detail view, passing in the
 * view's own activity.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

public final class CommodityDetailReloader
	implements ReloadCallback
{
	private CommodityDetailPageView view;

	public CommodityDetailReloader(CommodityDetailPageView detailView)
	{
		view = detailView;
	}

	@Override
	public final void reload()
	{
		CommodityDetailPageView.loadDetail(view, CommodityDetailPageView.getActivity(view));
	}
}
