/*
 * Opens the detail view's stored notice action when the notice section is tapped, with the
 * binder's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class NoticeClickListener
        implements View.OnClickListener
{
	private DetailBinder binder;

	NoticeClickListener(DetailBinder detailBinder)
	{
			binder = detailBinder;
	}

	@Override
	public final void onClick(View view)
	{
			ActionRouter.openAction(binder.activity, CommodityDetailPageView.getNoticeAction(binder.view), null);
	}
}
