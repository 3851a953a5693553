/*
 * Switches the comment list between all comments and the user's own, on a background thread. Each
 * run rewrites the action URL from the base URL, loads the first page of 20, and flips the
 * self-only flag. On success it records paging; if comments came back it replaces the shown list
 * and posts CommentListLoadSuccessTask, and if none did it restores the base URL and posts the
 * dialog close and a toast. An exception only posts the dialog close.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentListLoadTask
  implements Runnable
{
  final WeShopCommentListView listView;

  public CommentListLoadTask(WeShopCommentListView view)
  {
    this.listView = view;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentListResponse response;
      // toggles between all comments and only the user's own ("&self=1")
      if (WeShopCommentListView.isSelfOnly(this.listView))
      {
        WeShopCommentListView.getAction(this.listView).url = (WeShopCommentListView.getBaseUrl(this.listView));
        response = ApiClient.getCommentList(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getAction(this.listView).url, 1, 20);
        // The flag flips only after the request returns; an exception leaves it unchanged, though
        // the URL has already been rewritten.
        WeShopCommentListView.setSelfOnly(this.listView, false);
      }
      else
      {
        // Example: base "a=1&b=2" becomes "a=1&b=2&self=1".
        WeShopCommentListView.getAction(this.listView).url = (WeShopCommentListView.getBaseUrl(this.listView) + "&self=1");
        response = ApiClient.getCommentList(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getAction(this.listView).url, 1, 20);
        WeShopCommentListView.setSelfOnly(this.listView, true);
      }
      if (response.status.success)
      {
        WeShopCommentListView.setLastPage(this.listView, response.page.count);
        WeShopCommentListView.setPage(this.listView, response.page.index);
        // isLastPage follows from the returned index and count, e.g. index 1 of count 1 sets it,
        // index 1 of count 3 clears it.
        if (WeShopCommentListView.getPage(this.listView) == WeShopCommentListView.getLastPage(this.listView))
          WeShopCommentListView.getListView(this.listView).isLastPage = true;
        else
          WeShopCommentListView.getListView(this.listView).isLastPage = false;
        if (response.items.size() > 0)
        {
          // The list is replaced only when comments came back, so an empty result keeps the
          // previously shown comments.
          WeShopCommentListView.getCommentList(this.listView).clear();
          for (ItemComment comment : response.items)
            WeShopCommentListView.getCommentList(this.listView).add(comment);
          // The success task calls notifyDataSetChanged on the adapter, so it is posted only once
          // an adapter exists.
          if (WeShopCommentListView.getCommentAdapter(this.listView) != null)
            WeShopCommentListView.getUiHandler(this.listView).post(new CommentListLoadSuccessTask(this));
        }
        else
        {
          // When the new mode has no comments, the URL goes back to the base one.
          WeShopCommentListView.getAction(this.listView).url = WeShopCommentListView.getBaseUrl(this.listView);
          // The toast is shown on the UI thread, and the progress dialog closed as on a failure.
          WeShopCommentListView.getUiHandler(this.listView).post(new CommentListLoadFailureTask(this));
          WeShopCommentListView.getUiHandler(this.listView).post(() -> Toast.makeText(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getActivity(this.listView).getResources().getString(R.string.comment_self_none), Toast.LENGTH_SHORT).show());
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // On an exception only the dialog is closed; no message is shown.
      WeShopCommentListView.getUiHandler(this.listView).post(new CommentListLoadFailureTask(this));
    }
  }
}
