package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

final class CartItemActionListener
  implements View.OnClickListener
{
  private CartLineItem line;
  private OrderCartAdapter adapter;

  CartItemActionListener(OrderCartAdapter cartAdapter, CartLineItem cartLine)
  {
    this.adapter = cartAdapter;
    this.line = cartLine;
  }

  /**
   * Opens the coupon dialog for this line's group, passing that group's deliveries and coupon choices
   * looked up by groupIndex.
   */
  public final void onClick(View view)
  {
    WeShopOrderCartView.showCouponDialog(this.adapter.cartView, this.line.groupIndex, this.adapter.cartView.itemGroups.get(Integer.valueOf(this.line.groupIndex)), this.adapter.cartView.couponChoices.get(Integer.valueOf(this.line.groupIndex)));
  }
}
