/*
 * Posted when the server refuses to delete a comment; it toasts the returned status message
 * through the page's showToast, and the comment stays in the list.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class ShowMessageRunnable implements Runnable
{
	// 内部属性
	private DeleteCommentRunnable parent;
	
	private ActionResult status;
	
	ShowMessageRunnable(DeleteCommentRunnable deleteCommentRunnable, ActionResult actionResult)
	{
		parent = deleteCommentRunnable;
		status = actionResult;
	}

	public final void run()
	{
		WeShopDetailPageView.showToast(parent.clickHandler.adapter.pageView, WeShopDetailPageView.getActivity(parent.clickHandler.adapter.pageView), status.message);
	}
}
