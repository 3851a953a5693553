package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

/**
 * Shows the caught exception's message through the page; getMessage can be null for some
 * exceptions.
 */
final class OrderDetailErrorRunnable
  implements Runnable
{
  private Exception error;
  private OrderDetailLoadRunnable parent;

  OrderDetailErrorRunnable(OrderDetailLoadRunnable paramOrderDetailLoadRunnable, Exception paramException)
  {
      this.parent = paramOrderDetailLoadRunnable;
      this.error = paramException;
  }

  public final void run()
  {
    WeShopOrderDetailPage.showMessage(this.parent.page, WeShopOrderDetailPage.getContext(this.parent.page), this.error.getMessage());
  }
}
