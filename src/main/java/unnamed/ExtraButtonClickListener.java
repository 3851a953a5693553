/*
 * Opens the detail view's stored extra button action when the extra button is tapped, with the
 * binder's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class ExtraButtonClickListener
        implements View.OnClickListener
{
	private DetailBinder binder;

	ExtraButtonClickListener(DetailBinder detailBinder)
	{
			binder = detailBinder;
	}

	@Override
	public final void onClick(View view)
	{
			ActionRouter.openAction(binder.activity, CommodityDetailPageView.getExtraButtonAction(binder.view), null);
	}
}
