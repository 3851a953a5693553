/*
 * Holds a price text and a price value, both kept as strings.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class OrderPriceInfo
{
  public String priceText;
  public String priceValue;

    public OrderPriceInfo(WeShopOrderSubmitView submitView)
    {
    }
}
