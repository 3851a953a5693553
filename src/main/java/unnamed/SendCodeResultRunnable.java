/*
 * Posted only when the send-code request returns a failed status; it shows that status message
 * through the login view's showMessage.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable
{
	private SendCodeRunnable parent;

	private ActionResult status;

	SendCodeResultRunnable(SendCodeRunnable sendCodeRunnable, ActionResult actionResult)
	{
		parent = sendCodeRunnable;
		status = actionResult;
	}

	public final void run()
	{
		WeShopLoginView.showMessage(parent.parent.loginView, WeShopLoginView.getActivity(parent.parent.loginView), status.message);
	}
}
