/*
 * Shows the status message of the page's current result; OrderDetailLoadRunnable posts it to the
 * page's handler when the fetched detail reports failure.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

final class OrderDetailFailRunnable
  implements Runnable
{
  private OrderDetailLoadRunnable parent;

  OrderDetailFailRunnable(OrderDetailLoadRunnable loader)
  {
    this.parent = loader;
  }

  public final void run()
  {
    WeShopOrderDetailPage.showMessage(this.parent.page, WeShopOrderDetailPage.getContext(this.parent.page), WeShopOrderDetailPage.getResult(this.parent.page).status.message);
  }
}
