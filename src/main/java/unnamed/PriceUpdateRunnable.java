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

  PriceUpdateRunnable(ReceiverPriceRunnable runnable, PriceResult result)
  {
    this.parent = runnable;
    this.data = result;
  }

  public final void run()
  {
    if (this.data.status.success)
    {
      WeShopOrderSubmitView.setPriceResult(this.parent.parent.orderView, this.data);

      // The promotion is applied only when count is positive and the value text is non-null and
      // non-empty, since Double.parseDouble throws on an empty string.
      if ((this.data.promotion.count > 0) && (this.data.promotion.discount != null) && (this.data.promotion.discount.value != null) && (!this.data.promotion.discount.value.equals("")))
      {
        WeShopOrderSubmitView.setPromotionDiscount(this.parent.parent.orderView, Double.parseDouble(this.data.promotion.discount.value));
        // Shown with two decimals after the currency symbol, so a getTotalValue of 12.5 displays
        // as 12.50.
        WeShopOrderSubmitView.getTotalText(this.parent.parent.orderView).setText(WeShopOrderSubmitView.getPricePrefix(this.parent.parent.orderView) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalValue(this.parent.parent.orderView)) }));
      }
      // The total text is written again after the shipping fee is stored, so it is read from
      // getTotalValue after both updates.
      if ((this.data.shipping.fee != null) && (this.data.shipping.fee.value != null) && (!this.data.shipping.fee.value.equals("")))
      {
        WeShopOrderSubmitView.setShippingFee(this.parent.parent.orderView, Double.parseDouble(this.data.shipping.fee.value));
        WeShopOrderSubmitView.getTotalText(this.parent.parent.orderView).setText(WeShopOrderSubmitView.getPricePrefix(this.parent.parent.orderView) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalValue(this.parent.parent.orderView)) }));
      }
    }
    else
    {
      WeShopOrderSubmitView.showMessage(this.parent.parent.orderView, WeShopOrderSubmitView.getActivity(this.parent.parent.orderView), this.data.status.message);
    }
  }
}
