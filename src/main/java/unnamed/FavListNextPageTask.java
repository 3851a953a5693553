package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.CListView;

/**
 * Loads the list's current page (already advanced by loadNextPage) off the UI thread, then hands
 * it, or null on failure, to the list on the UI thread.
 */
public final class FavListNextPageTask implements Runnable
{
	private CListView view;

	public FavListNextPageTask(CListView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		FavListResponse page = null;
		try
		{
			BaseActivity activity = CListView.getActivity(view);
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/item/WsItemFavList." + UrlConfig.pageExtension + "?" + CListView.getActionItem(view).actionParam
					+ "&CurrentPage=" + CListView.getCurrentPage(view) + "&PageSize=20" + UrlConfig.getCommonParams(activity);
			page = new FavListResponse(HttpClient.request(activity, url, 0, true, false));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		final FavListResponse result = page;
		CListView.getHandler(view).post(new Runnable() {
			public void run() {
				CListView.addPage(view, result);
			}
		});
	}
}
