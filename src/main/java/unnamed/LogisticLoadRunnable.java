/*
 * Fetches logistics for the selected item's actionParam and dismisses the loading dialog whether
 * or not the request succeeds. Only on success does it post LogisticDateRefresher with the result
 * to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable
{
	final LogisticClickListener parent;

	LogisticLoadRunnable(LogisticClickListener logisticClickListener)
	{
		parent = logisticClickListener;
	}

	public final void run()
	{
		try
		{
			LogisticResult result = ApiClient.getLogisticInfo(WeShopLogisticView.getActivity(parent.logisticView), parent.params.actionParam);
			WeShopLogisticView.getLoadingDialog(parent.logisticView).dismiss();
			WeShopLogisticView.getUiHandler(parent.logisticView).post(new LogisticDateRefresher(this, result));
		}
		catch (Exception e)
		{
			WeShopLogisticView.getLoadingDialog(parent.logisticView).dismiss();
			e.printStackTrace();
		}
	}
}
