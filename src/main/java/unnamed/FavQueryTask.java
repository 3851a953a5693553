package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class FavQueryTask implements Runnable
{
	final FavQueryClickListener listener;
	
	FavQueryTask(FavQueryClickListener l)
	{
		listener = l;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// The ids reset to 0 unless the input still contains the last query. For example, last
			// "tea" and input "green tea" keeps them.
			if (WeShopDetailPageView.getLastQuery(listener.view) == null || WeShopDetailPageView.getSearchInput(listener.view).getText().toString().indexOf(WeShopDetailPageView.getLastQuery(listener.view)) == -1)
			{
				WeShopDetailPageView.setPrimaryId(listener.view, 0L);
				WeShopDetailPageView.setSecondaryId(listener.view, 0L);
			}
			
			QueryResponse queryresponse = ApiClient.queryFavorites(WeShopDetailPageView.getActivity(listener.view), WeShopDetailPageView.getCityId(listener.view), WeShopDetailPageView.getSearchInput(listener.view).getText().toString(), WeShopDetailPageView.getFilterMin(listener.view), WeShopDetailPageView.getFilterMax(listener.view), WeShopDetailPageView.getPageData(listener.view).shop.shopId, "", "");
			if (queryresponse.status.success)
			{
				// Success posts CommentInsertRunnable and failure posts DetailUpdateRunnable, and
				// both run on the view's handler.
				WeShopDetailPageView.getHandler(listener.view).post(new CommentInsertRunnable(this, queryresponse));
			}
			else
			{
				WeShopDetailPageView.getHandler(listener.view).post(new DetailUpdateRunnable(this, queryresponse));
			}
			
			// The dialog is dismissed on both paths and in the catch.
			WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
		}
	}
}
