/*
 * Worker-thread body behind the comment send button. It posts the typed text for the current item
 * and shop, with any reply target ids. It then hands the outcome to a UI runnable and closes the
 * loading dialog.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class CommentSendTask implements Runnable
{
	final CommentSendClickListener listener;
	
	CommentSendTask(CommentSendClickListener l)
	{
		listener = l;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// The ids reset to 0 unless the input still contains the reply prefix. For example,
			// prefix "@ann:" and input "@ann: thanks" keeps them.
			if (WeShopDetailPageView.getReplyPrefix(listener.view) == null || WeShopDetailPageView.getCommentInput(listener.view).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(listener.view)) == -1)
			{
				WeShopDetailPageView.setReplyCommentId(listener.view, 0L);
				WeShopDetailPageView.setReplyUserId(listener.view, 0L);
			}
			
			// The reply ids passed here are the values left after the prefix check above, so a
			// plain comment sends 0 for both.
			QueryResponse response = ApiClient.postComment(WeShopDetailPageView.getActivity(listener.view), WeShopDetailPageView.getItemId(listener.view), WeShopDetailPageView.getCommentInput(listener.view).getText().toString(), WeShopDetailPageView.getReplyCommentId(listener.view), WeShopDetailPageView.getReplyUserId(listener.view), WeShopDetailPageView.getPageData(listener.view).shop.shopId, "", "");
			// Both outcomes reach the UI through the page's handler, because this code runs off
			// the main thread.
			if (response.status.success)
			{
				WeShopDetailPageView.getUiHandler(listener.view).post(new CommentInsertRunnable(this, response));
			}
			else
			{
				WeShopDetailPageView.getUiHandler(listener.view).post(new DetailUpdateRunnable(this, response));
			}
			
			WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
		}
		catch (Exception e)
		{
			// When an exception is thrown, no runnable is posted and only the loading dialog is
			// closed.
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
		}
	}
}
