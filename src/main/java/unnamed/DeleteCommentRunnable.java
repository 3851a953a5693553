/*
 * Sends the delete request for the clicked comment and reports back through the page's UI handler,
 * because the result must change views. A refused status posts ShowMessageRunnable with the
 * server's message. A success posts CommentFadeOutRunnable, which fades the row and removes the
 * comment from the list.
 */
package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * <pre>
 *     desc   : 删除评论进行服务器交付请求
 * </pre>
 */
final class DeleteCommentRunnable implements Runnable
{
	final DeleteClickListener clickHandler;

	DeleteCommentRunnable(DeleteClickListener listener)
	{
		clickHandler = listener;
	}

	public final void run()
	{
		try
		{
			ActionResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(clickHandler.adapter.pageView), clickHandler.item.commentId);

			// The comment stays in the list unless the server reports success.
			if (result.success == false)
			{
				WeShopDetailPageView.getUiHandler(clickHandler.adapter.pageView).post(new ShowMessageRunnable(this, result));
			}
			else
			{
				WeShopDetailPageView.getUiHandler(clickHandler.adapter.pageView).post(new CommentFadeOutRunnable(this));
			}
		}
		catch (Exception e)
		{
			// A failed request is told as a failed status is.
			e.printStackTrace();
			WeShopDetailPageView.getUiHandler(clickHandler.adapter.pageView).post(() -> WeShopDetailPageView.showToast(clickHandler.adapter.pageView, WeShopDetailPageView.getActivity(clickHandler.adapter.pageView), WeShopDetailPageView.getActivity(clickHandler.adapter.pageView).getString(R.string.request_error)));
		}
	}
}
