package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * Lists CartSpec entries on the order-submit screen, one title line each; items must hold only
 * CartSpec objects, or getView throws ClassCastException.
 */
public final class OrderSubmitAdapter extends BaseAdapter
{
  private WeShopOrderSubmitView submitView;
  private Context context;
  private LayoutInflater inflater;
  private ArrayList items;

  public OrderSubmitAdapter(WeShopOrderSubmitView orderSubmitBtnView, Context paramContext, ArrayList paramArrayList)
  {
    this.submitView = orderSubmitBtnView;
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
    SubmitItemHolder localSubmitItemHolder;

    // A recycled row brings its holder in its tag, so the layout is inflated only for new rows.
    if (paramView == null)
    {
        localSubmitItemHolder = new SubmitItemHolder(this.submitView);
        paramView = inflater.inflate(R.layout.coupon_choice_item, null);
        localSubmitItemHolder.titleView = (TextView)paramView.findViewById(R.id.list_text);
        paramView.setTag(localSubmitItemHolder);
    }
    else
    {
      localSubmitItemHolder = (SubmitItemHolder)paramView.getTag();
    }

    localSubmitItemHolder.titleView = (TextView)paramView.findViewById(R.id.list_text);
    // Types 1 and 3 fill format strings from the spec's texts, and type 0 uses a fixed string; any
    // other type leaves the recycled row's old text.
    if (localCartSpec.type == 1)
        localSubmitItemHolder.titleView.setText(String.format(submitView.getResources().getString(R.string.order_coupon_full), localCartSpec.primary.text, localCartSpec.secondary.text));
    else if (localCartSpec.type == 3)
        localSubmitItemHolder.titleView.setText(String.format(submitView.getResources().getString(R.string.order_coupon_free), localCartSpec.secondary.text));
    else if (localCartSpec.type == 0)
        localSubmitItemHolder.titleView.setText(context.getResources().getString(R.string.order_coupon_none));

    return paramView;
  }
}
