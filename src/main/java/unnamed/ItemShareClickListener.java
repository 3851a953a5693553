/*
 * Opens the share screen for the current item. It passes the item title, the first picture URL
 * when one exists, a fixed description and the page's action item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ShareActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ItemShareClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public ItemShareClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), ShareActivity.class);
		intent.putExtra("Title", WeShopDetailPageView.getPageData(view).detail.title);
		
		// When the picture list is empty, the ImageURL extra is left out entirely.
		if (WeShopDetailPageView.getPageData(view).pictures.urls.size() > 0)
		{
			intent.putExtra("ImageURL", (String) WeShopDetailPageView.getPageData(view).pictures.urls.get(0));
		}
		
		intent.putExtra("Description", "description");
		intent.putExtra("ActionItem", WeShopDetailPageView.getActionItem(view));
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
