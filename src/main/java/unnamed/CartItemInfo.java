/*
 * Holds a label, a name and a quantity as plain public fields.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class CartItemInfo
{
  public String label;
  public String name;
  public int quantity;

    public CartItemInfo(WeShopOrderCartView cartView)
    {
    }
}
