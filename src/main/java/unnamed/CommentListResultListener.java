package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

/**
 * Reloads the comments when an activity returns result code 222.
 */
public final class CommentListResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView listView;

  public CommentListResultListener(WeShopCommentListView paramWeShopCommentListView)
  {
    this.listView = paramWeShopCommentListView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // The request code is ignored. Any other result code leaves the list unchanged.
    if (paramInt2 == 222)
      WeShopCommentListView.reloadComments(this.listView);
  }
}
