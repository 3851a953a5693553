/*
 * Shows a failed load result on the detail view by passing the view's activity and the result to
 * showResult; the load task posts it to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class LoadResultPoster
        implements Runnable
{
	private CommodityDetailLoadTask host;
	private ActionResult result;

	LoadResultPoster(CommodityDetailLoadTask loader, ActionResult actionResult)
	{
			host = loader;
			result = actionResult;
	}

	@Override
	public final void run()
	{
			host.view.showResult(CommodityDetailPageView.getActivity(host.view), result);
	}
}
