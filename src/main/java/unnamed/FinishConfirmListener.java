/*
 * On confirm, sets the finish view's activity result to 1; the view given at construction is the
 * only state it keeps.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFinishView;

public final class FinishConfirmListener
  implements ConfirmListener
{
  private WeShopFinishView view;

  public FinishConfirmListener(WeShopFinishView finishView)
  {
    this.view = finishView;
  }

  @Override
  public final void onConfirm()
  {
    WeShopFinishView.getActivity(this.view).setResult(1);
  }
}
