/*
 * Shows the failed result's message through ActionRouter, using the activity of the detail view
 * reached via the parent runnable's owner.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressDetailView;

/**
 * 设为默认地址失败: 提示回复的信息 (界面线程)
 */
final class SaveModifiedErrorRunnable implements Runnable
{
	private SaveModifiedRunnable parent;
	private ActionResult result;

	SaveModifiedErrorRunnable(SaveModifiedRunnable parent, ActionResult result)
	{
		this.parent = parent;
		this.result = result;
	}

	public final void run()
	{
		ActionRouter.showMessage(WeShopReceiverAddressDetailView.getActivity(parent.owner.view), result.message, result);
	}
}
