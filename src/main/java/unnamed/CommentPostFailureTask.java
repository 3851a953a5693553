/*
 * Shows the status message of a failed comment post on the UI thread, where CommentPostTask posts
 * it.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentPostFailureTask
  implements Runnable
{
  private CommentPostTask postTask;
  private QueryResponse result;

  CommentPostFailureTask(CommentPostTask task, QueryResponse response)
  {
    this.postTask = task;
    this.result = response;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.postTask.listView, WeShopCommentListView.getActivity(this.postTask.listView), this.result.status.message);
  }
}
