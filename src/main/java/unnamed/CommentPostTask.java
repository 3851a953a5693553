/*
 * Posts the text in the comment input from a background thread. It reads the item and shop ids
 * from the action URL, keeps the reply target only while the reply prefix is still in the input,
 * calls ApiClient.postComment, and posts the success or failure task to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentPostTask
  implements Runnable
{
  final WeShopCommentListView listView;

  public CommentPostTask(WeShopCommentListView view)
  {
    this.listView = view;
  }

  @Override
  public final void run()
  {
    try
    {
      // the ids are the values of the second and third "key=value" parts of the url
      String[] params = WeShopCommentListView.getAction(this.listView).url.split("&");
      // Example: "x?a=1&item=42&shop=7" gives params[1] "item=42", so 42, and params[2] "shop=7",
      // so 7; key names are not checked, and too few parts or a non-number throws, which the catch
      // below swallows.
      long itemId = Long.parseLong(params[1].split("=")[1]);
      long shopId = Long.parseLong(params[2].split("=")[1]);
      // drop the reply target once its prefix is no longer in the input
      if ((WeShopCommentListView.getReplyPrefix(this.listView) == null) || (WeShopCommentListView.getCommentInput(this.listView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.listView)) == -1))
      {
        // Both ids go to 0 when there is no prefix or the user deleted it from the text, so a
        // reply target the text no longer shows is not sent.
        WeShopCommentListView.setReplyCommentId(this.listView, 0L);
        WeShopCommentListView.setReplyUserId(this.listView, 0L);
      }
      QueryResponse response = ApiClient.postComment(WeShopCommentListView.getActivity(this.listView), itemId, WeShopCommentListView.getCommentInput(this.listView).getText().toString(), WeShopCommentListView.getReplyCommentId(this.listView), WeShopCommentListView.getReplyUserId(this.listView), shopId, "", "");
      if (response.status.success)
        WeShopCommentListView.getUiHandler(this.listView).post(new CommentPostSuccessTask(this, response));
      else
        WeShopCommentListView.getUiHandler(this.listView).post(new CommentPostFailureTask(this, response));
    }
    catch (Exception e)
    {
      // Any failure, URL parsing included, is only printed; no message reaches the user.
      e.printStackTrace();
    }
  }
}
