package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class CommentSendClickListener implements View.OnClickListener
{
	final WeShopDetailPageView view;
	
	public CommentSendClickListener(WeShopDetailPageView detailPageView)
	{
		view = detailPageView;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Offline taps do nothing. Otherwise the dialog shows and the comment is sent on a new thread.
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view)))
		{
			WeShopDetailPageView.getLoadingDialog(view).show();
			(new Thread(new CommentSendTask(this))).start();
		}
	}
}
