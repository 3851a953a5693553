/*
 * Updates the comment screen on the UI thread after a post succeeds: it hides the keyboard,
 * empties and unfocuses the input and restores its normal background, then adds the returned
 * comment to the list and refreshes the adapter.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentPostSuccessTask
  implements Runnable
{
  private CommentPostTask postTask;
  private QueryResponse result;

  CommentPostSuccessTask(CommentPostTask task, QueryResponse response)
  {
    this.postTask = task;
    this.result = response;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputManager(this.postTask.listView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.postTask.listView).getWindowToken(), 0);
    WeShopCommentListView.getCommentInput(this.postTask.listView).setText("");
    WeShopCommentListView.getCommentInput(this.postTask.listView).setBackgroundResource(R.drawable.weshop_inputbox);
    WeShopCommentListView.getCommentInput(this.postTask.listView).clearFocus();
    // Index 0 puts the new comment at the top of the list without reloading it from the server.
    WeShopCommentListView.getCommentList(this.postTask.listView).add(0, this.result.comment);
    WeShopCommentListView.getCommentAdapter(this.postTask.listView).notifyDataSetChanged();
  }
}
