/*
 * Opens the album screen when the commodity picture is tapped. The shared DetailBinder supplies
 * the detail view, whose activity starts the screen and whose stored picture list goes with the
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.AlbumActivity;
import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class AlbumClickListener
        implements View.OnClickListener
{
	private DetailBinder binder;

	AlbumClickListener(DetailBinder detailBinder)
	{
			binder = detailBinder;
	}

	@Override
	public final void onClick(View view)
	{
			// The intent is built from the same activity that starts it below, the one the detail
			// view belongs to.
			Intent intent = new Intent(CommodityDetailPageView.getActivity(binder.view), AlbumActivity.class);
			intent.putExtra("isExtends", true);
			intent.putExtra("piclist", CommodityDetailPageView.getPictures(binder.view));
			CommodityDetailPageView.getActivity(binder.view).startActivity(intent);
	}
}
