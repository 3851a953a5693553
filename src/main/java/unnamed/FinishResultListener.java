/*
 * Sets the finish view's activity result to 1 when the reported code is 4; any other code changes
 * nothing.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFinishView;

public final class FinishResultListener
  implements ResultListener
{
  private WeShopFinishView view;

  public FinishResultListener(WeShopFinishView finishView)
  {
    this.view = finishView;
  }

  @Override
  public final void onResult(int code)
  {
    if (code == 4)
      WeShopFinishView.getActivity(this.view).setResult(1);
  }
}
