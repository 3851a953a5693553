package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

/**
 * Shows the server's status message for a rejected comment.
 */
final class CommentPostFailureTask
  implements Runnable
{
  private CommentPostTask postTask;
  private QueryResponse result;

  CommentPostFailureTask(CommentPostTask paramCommentPostTask, QueryResponse paramQueryResponse)
  {
    this.postTask = paramCommentPostTask;
    this.result = paramQueryResponse;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.postTask.listView, WeShopCommentListView.getActivity(this.postTask.listView), this.result.status.message);
  }
}
