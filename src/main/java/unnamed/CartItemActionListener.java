package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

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
   * Opens the edit dialog for this line's group, passing that group's entries and specs looked up
   * by groupIndex.
   */
  public final void onClick(View view)
  {
    WeShopOrderCartView.showEditDialog(this.adapter.cartView, this.line.groupIndex, (List)this.adapter.cartView.itemGroups.get(Integer.valueOf(this.line.groupIndex)), (ArrayList)this.adapter.cartView.specLists.get(Integer.valueOf(this.line.groupIndex)));
  }
}
