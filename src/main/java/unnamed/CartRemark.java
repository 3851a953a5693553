/*
 * Holds a type number and a text that starts empty, not null.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class CartRemark
{
  public int type;
  String text = "";

    public CartRemark(WeShopOrderCartView cartView)
    {
    }
}
