/*
 * On click, sets the second entry of the detail result's items to disabled, then opens that same
 * entry through ActionRouter; the items list must hold at least two entries.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class ResetPayStateListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;

  public ResetPayStateListener(WeShopOrderDetailPage detailPage)
  {
    this.page = detailPage;
  }

  public final void onClick(View view)
  {
    WeShopOrderDetailPage.getResult(this.page).items.get(1).enabled = false;
    ActionRouter.openAction(WeShopOrderDetailPage.getContext(this.page), WeShopOrderDetailPage.getResult(this.page).items.get(1), null);
  }
}
