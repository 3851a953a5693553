/*
 * Opens the detail view's stored store action when the store view is tapped, using the binder's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class StoreClickListener
        implements View.OnClickListener
{
	private DetailBinder binder;

	StoreClickListener(DetailBinder detailBinder)
	{
			binder = detailBinder;
	}

	@Override
	public final void onClick(View view)
	{
			ActionRouter.openAction(binder.activity, CommodityDetailPageView.getStoreAction(binder.view), null);
	}
}
