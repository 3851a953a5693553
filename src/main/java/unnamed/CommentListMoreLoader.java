/*
 * Wraps the comment list's loadComments as a Runnable, so it can be posted or run on a thread. It
 * keeps only the list view.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

/**
 * Runnable that calls WeShopCommentListView.loadComments for its list view.
 */
public final class CommentListMoreLoader
  implements Runnable
{
  private WeShopCommentListView listView;

  public CommentListMoreLoader(WeShopCommentListView view)
  {
    this.listView = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.loadComments(this.listView);
  }
}
