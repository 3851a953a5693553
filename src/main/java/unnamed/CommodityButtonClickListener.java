/*
 * Opens the detail view's stored main button action when the commodity button is tapped, using the
 * binder's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class CommodityButtonClickListener
        implements View.OnClickListener
{
	private DetailBinder binder;

	CommodityButtonClickListener(DetailBinder detailBinder)
	{
			binder = detailBinder;
	}

	@Override
	public final void onClick(View view)
	{
			// The action is read from the view at click time, so it is whatever DetailBinder last
			// stored there.
			ActionRouter.openAction(binder.activity, CommodityDetailPageView.getButtonAction(binder.view), null);
	}
}
