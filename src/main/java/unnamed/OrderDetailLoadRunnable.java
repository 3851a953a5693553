/*
 * Fetches the order detail with the shop user token, stores it on the page through applyResult,
 * then reads it back with getResult. A failed status posts OrderDetailFailRunnable to the page's
 * handler; success calls refreshView. Any exception is printed and its message posted through
 * OrderDetailErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class OrderDetailLoadRunnable
  implements Runnable
{
  final WeShopOrderDetailPage page;

  public OrderDetailLoadRunnable(WeShopOrderDetailPage detailPage)
  {
    this.page = detailPage;
  }

  public final void run()
  {
    try
    {
    WeShopOrderDetailPage.applyResult(this.page, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getContext(this.page), MyApplication.shopUserToken));
    if (!WeShopOrderDetailPage.getResult(this.page).status.success)
      WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailRunnable(this));
    else
      this.page.refreshView();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorRunnable(this, e));
    }
  }
}
