package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

/**
 * Runnable that calls WeShopCommentListView.loadComments for its list view.
 */
public final class CommentListReloadTask
  implements Runnable
{
  private WeShopCommentListView listView;

  public CommentListReloadTask(WeShopCommentListView view)
  {
    this.listView = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.loadComments(this.listView);
  }
}
