/*
 * When the reported code is 4, sets the message history view's activity result to 60235; other
 * codes leave it unchanged.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public final class HistoryResultListener
  implements ResultListener
{
  private WeShopMessageHistroyListView view;

  public HistoryResultListener(WeShopMessageHistroyListView view)
  {
    this.view = view;
  }

  @Override
  public final void onResult(int code)
  {
    if (code == 4)
      WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
  }
}
