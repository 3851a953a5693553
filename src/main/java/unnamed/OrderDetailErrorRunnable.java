/*
 * Shows an exception's message on the detail page; OrderDetailLoadRunnable posts it to the page's
 * handler when loading the order detail throws.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

final class OrderDetailErrorRunnable
  implements Runnable
{
  private Exception error;
  private OrderDetailLoadRunnable parent;

  OrderDetailErrorRunnable(OrderDetailLoadRunnable loader, Exception e)
  {
      this.parent = loader;
      this.error = e;
  }

  public final void run()
  {
    WeShopOrderDetailPage.showMessage(this.parent.page, WeShopOrderDetailPage.getContext(this.parent.page), this.error.getMessage());
  }
}
