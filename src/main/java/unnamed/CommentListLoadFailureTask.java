/*
 * Closes the comment list's loading dialog on the UI thread after a load finds nothing or fails.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentListLoadFailureTask
  implements Runnable
{
  private CommentListLoadTask parentTask;

  CommentListLoadFailureTask(CommentListLoadTask task)
  {
    this.parentTask = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(this.parentTask.listView).dismiss();
  }
}
