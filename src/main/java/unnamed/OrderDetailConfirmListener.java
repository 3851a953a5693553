/*
 * Opens the ActionItem given at construction through ActionRouter with the detail page's context
 * when its view is clicked, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmListener
  implements View.OnClickListener
{
  private ActionItem item;
  private WeShopOrderDetailPage page;

  public OrderDetailConfirmListener(WeShopOrderDetailPage detailPage, ActionItem action)
  {
      this.page = detailPage;
      this.item = action;
  }

  public final void onClick(View view)
  {
    ActionRouter.openAction(WeShopOrderDetailPage.getContext(this.page), this.item, null);
  }
}
