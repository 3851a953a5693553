/*
 * Opens the share screen for the current commodity, passing its action item, its title and its
 * first picture URL as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ShareActivity;
import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class ShareClickListener
        implements View.OnClickListener
{
	private DetailBinder binder;

	ShareClickListener(DetailBinder detailBinder)
	{
			binder = detailBinder;
	}

	@Override
	public final void onClick(View view)
	{
			Intent intent = new Intent(CommodityDetailPageView.getActivity(binder.view), ShareActivity.class);
			// The action item comes from the view, while the title and picture come from the
			// binder's data.
			intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(binder.view));
			intent.putExtra("Title", binder.data.commodity.title);
			String imageUrl;
			// With no pictures, the ImageURL extra is an empty string rather than absent.
			if(binder.data.commodity.pictures.length > 0)
			{
					imageUrl = binder.data.commodity.pictures[0];
			} else
			{
					imageUrl = "";
			}
			intent.putExtra("ImageURL", imageUrl);
			CommodityDetailPageView.getActivity(binder.view).startActivity(intent);
	}
}
