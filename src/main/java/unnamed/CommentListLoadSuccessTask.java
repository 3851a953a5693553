/*
 * Finishes a successful comment load on the UI thread: it closes the loading dialog, sets the
 * filter button's image to match the mode just loaded, and refreshes the comment adapter.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentListLoadSuccessTask
  implements Runnable
{
  private CommentListLoadTask parentTask;

  CommentListLoadSuccessTask(CommentListLoadTask task)
  {
    this.parentTask = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getLoadingDialog(this.parentTask.listView).dismiss();
    // CommentListLoadTask has already flipped the flag, so it names the mode now shown: own
    // comments get the self icon, all comments the other.
    if (WeShopCommentListView.isSelfOnly(this.parentTask.listView))
      WeShopCommentListView.getFilterButton(this.parentTask.listView).setImageDrawable(WeShopCommentListView.getActivity(this.parentTask.listView).getResources().getDrawable(R.drawable.comment_filter_self));
    else
      WeShopCommentListView.getFilterButton(this.parentTask.listView).setImageDrawable(WeShopCommentListView.getActivity(this.parentTask.listView).getResources().getDrawable(R.drawable.comment_filter_all));
    WeShopCommentListView.getCommentAdapter(this.parentTask.listView).notifyDataSetChanged();
  }
}
