/*
 * Reloads the comment list whenever a started activity returns result code 222; the request code
 * is not checked, and other result codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentListResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView listView;

  public CommentListResultListener(WeShopCommentListView view)
  {
    this.listView = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 222)
      WeShopCommentListView.reloadComments(this.listView);
  }
}
