package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

/**
 * Applies one price response to the order-submit view, or shows the response's message in an error
 * dialog when it reports failure.
 */
final class PriceUpdateRunnable
  implements Runnable
{
  private ReceiverPriceRunnable parent;
  private PriceResult data;

  PriceUpdateRunnable(ReceiverPriceRunnable paramReceiverPriceRunnable, PriceResult paramPriceResult)
  {
    this.parent = paramReceiverPriceRunnable;
    this.data = paramPriceResult;
  }

  public final void run()
  {
    if (this.data.status.success)
    {
      WeShopOrderSubmitView.applyPriceResult(this.parent.parent.view, this.data);

      // The total is applied only when count is positive and the value text is non-null and
      // non-empty, since Double.parseDouble throws on an empty string.
      if ((this.data.total.count > 0) && (this.data.total.info != null) && (this.data.total.info.value != null) && (!this.data.total.info.value.equals("")))
      {
        WeShopOrderSubmitView.clearAmount(this.parent.parent.view, WeShopOrderSubmitView.getTotalAmount(this.parent.parent.view));
        WeShopOrderSubmitView.setTotalAmount(this.parent.parent.view, Double.parseDouble(this.data.total.info.value));
        WeShopOrderSubmitView.clearAmountField(this.parent.parent.view, WeShopOrderSubmitView.getTotalAmount(this.parent.parent.view));
        // Shown with two decimals after the currency symbol, so a getTotalValue of 12.5 displays
        // as 12.50.
        WeShopOrderSubmitView.getTotalView(this.parent.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.parent.parent.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalValue(this.parent.parent.view)) }));
      }
      // The total text is written again after the discount is stored, so it is read from
      // getTotalValue after both updates.
      if ((this.data.discount != null) && (this.data.discount.info != null) && (!this.data.discount.info.value.equals("")))
      {
        WeShopOrderSubmitView.clearAmount(this.parent.parent.view, WeShopOrderSubmitView.getDiscountAmount(this.parent.parent.view));
        WeShopOrderSubmitView.setDiscountAmount(this.parent.parent.view, Double.parseDouble(this.data.discount.info.value));
        WeShopOrderSubmitView.clearAmountField(this.parent.parent.view, WeShopOrderSubmitView.getDiscountAmount(this.parent.parent.view));
        WeShopOrderSubmitView.getTotalView(this.parent.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.parent.parent.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalValue(this.parent.parent.view)) }));
      }
    }
    else
    {
      WeShopOrderSubmitView.showErrorMessage(this.parent.parent.view, WeShopOrderSubmitView.createErrorDialog(this.parent.parent.view), this.data.status.message);
    }
  }
}
