package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Lists CartSpec entries for the cart view, one title line each; items must hold only CartSpec
 * objects.
 */
public final class OrderGoodsAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private ArrayList items;
  private WeShopOrderCartView view;

  public OrderGoodsAdapter(WeShopOrderCartView orderCartBtnView, Context paramContext, ArrayList paramArrayList)
  {
      this.view = orderCartBtnView;
      this.items = paramArrayList;
      this.context = paramContext;
      this.inflater = LayoutInflater.from(this.context);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Ids are positions, so an entry's id changes when the list changes.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CartSpec localCartSpec = (CartSpec)this.items.get(paramInt);
    GoodsHeaderHolder localGoodsHeaderHolder;
    // A row is inflated only when none is recycled; its holder is kept as the view's tag.
    if (paramView == null) {
        localGoodsHeaderHolder = new GoodsHeaderHolder(this.view);
        paramView = this.inflater.inflate(R.layout.coupon_choice_item, null);
        localGoodsHeaderHolder.titleView = ((TextView)paramView.findViewById(R.id.list_text));
        paramView.setTag(localGoodsHeaderHolder);
    } else {
        localGoodsHeaderHolder = (GoodsHeaderHolder)paramView.getTag();
    }
    localGoodsHeaderHolder.titleView = ((TextView)paramView.findViewById(R.id.list_text));
    // Types 1 and 3 format the spec texts into a resource string, and type 0 shows a fixed string;
    // any other type keeps the recycled row's old text.
    if (localCartSpec.type == 1)
        localGoodsHeaderHolder.titleView.setText(String.format(this.view.getResources().getString(R.string.order_coupon_full), localCartSpec.primary.text, localCartSpec.secondary.text));
     else         if (localCartSpec.type == 3)
        localGoodsHeaderHolder.titleView.setText(String.format(this.view.getResources().getString(R.string.order_coupon_free), localCartSpec.secondary.text));
     else         if (localCartSpec.type == 0)
        localGoodsHeaderHolder.titleView.setText(this.context.getResources().getString(R.string.order_coupon_none));

    return paramView;
  }
}
