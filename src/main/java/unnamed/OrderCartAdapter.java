package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart line adapter. A line with a non-null remark uses the remark layout (title, price, editable
 * remark); other lines use the item layout with spec, promotion, note and discount views.
 */
public final class OrderCartAdapter extends BaseAdapter
{
    private BaseActivity activity;
    final WeShopOrderCartView cartView;
  private ArrayList<CartLineItem> items = new ArrayList();
  private LayoutInflater inflater;
  /**
   * Position whose remark box gets focus back after rebinding; -1 means none.
   */
  int selectedPosition = -1;

  public OrderCartAdapter(WeShopOrderCartView orderCartBtnView, ArrayList<CartLineItem> paramArrayList, BaseActivity paramAct)
  {
      this.cartView = orderCartBtnView;
      this.activity = paramAct;

      this.items = paramArrayList;
      this.inflater = LayoutInflater.from(this.activity);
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
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
	CartItemHolder localHolderCartItem;

	// The layout depends on each line, so a recycled view has to match the line's kind.
	if (paramView == null) {
	    View localView;
	    if ((((CartLineItem)this.items.get(paramInt)).remark != null) && (!"".equals(((CartLineItem)this.items.get(paramInt)).remark))) {
	        localHolderCartItem = new CartItemHolder(this.cartView);
	        localView = this.inflater.inflate(R.layout.order_cart_remark, null);
	        localHolderCartItem.titleView = ((TextView)localView.findViewById(R.id.order_cart_title));
	        localHolderCartItem.priceView = ((TextView)localView.findViewById(R.id.order_cart_price));
	        localHolderCartItem.remarkEdit = ((EditText)localView.findViewById(R.id.order_cart_comment));
	    } else {
	        localHolderCartItem = new CartItemHolder(this.cartView);
	        localView = this.inflater.inflate(R.layout.order_cart_item, null);
	        localHolderCartItem.nameView = ((TextView)localView.findViewById(R.id.order_cart_name));
	        localHolderCartItem.countView = ((TextView)localView.findViewById(R.id.order_count));
	        localHolderCartItem.subtotalView = ((TextView)localView.findViewById(R.id.order_subtotal));
	        localHolderCartItem.quantityView = ((TextView)localView.findViewById(R.id.order_cart_unit));
	        localView.findViewById(R.id.order_cart_top);
	        localView.findViewById(R.id.order_cart_line);
	        localHolderCartItem.discountView = ((TextView)localView.findViewById(R.id.order_cart_discount));
	        localHolderCartItem.noteView = ((TextView)localView.findViewById(R.id.order_cart_note));
	        localHolderCartItem.actionLayout = ((LinearLayout)localView.findViewById(R.id.order_cart_actions));
	        localHolderCartItem.promoLayout = ((RelativeLayout)localView.findViewById(R.id.order_cart_promo));
	        localHolderCartItem.extraLayout = ((RelativeLayout)localView.findViewById(R.id.order_cart_extra));
	        localHolderCartItem.promoText = ((TextView)localView.findViewById(R.id.order_promo_text));
	        localHolderCartItem.extraText = ((TextView)localView.findViewById(R.id.order_cart_extra_text));
	    }
	    localView.setTag(localHolderCartItem);
	    paramView = localView;
	} else {
		localHolderCartItem = (CartItemHolder)paramView.getTag();
	    // titleView is set only in the remark layout and nameView only in the item layout. A
	    // recycled holder that lacks the field this line needs is replaced by a newly inflated
	    // row.
	    if ((((CartLineItem)this.items.get(paramInt)).remark != null) && (localHolderCartItem.titleView == null)) {
	        localHolderCartItem = new CartItemHolder(this.cartView);

	        paramView = this.inflater.inflate(R.layout.order_cart_remark, null);

	        localHolderCartItem.titleView = ((TextView)paramView.findViewById(R.id.order_cart_title));
	        localHolderCartItem.priceView = ((TextView)paramView.findViewById(R.id.order_cart_price));
	        localHolderCartItem.remarkEdit = ((EditText)paramView.findViewById(R.id.order_cart_comment));
	        paramView.setTag(localHolderCartItem);
	    } else if ((((CartLineItem)this.items.get(paramInt)).remark == null) && (localHolderCartItem.nameView == null)) {
	        localHolderCartItem = new CartItemHolder(this.cartView);
	        paramView = this.inflater.inflate(R.layout.order_cart_item, null);
	        localHolderCartItem.nameView = ((TextView)paramView.findViewById(R.id.order_cart_name));
	        localHolderCartItem.countView = ((TextView)paramView.findViewById(R.id.order_count));
	        localHolderCartItem.subtotalView = ((TextView)paramView.findViewById(R.id.order_subtotal));
	        localHolderCartItem.quantityView = ((TextView)paramView.findViewById(R.id.order_cart_unit));
	        paramView.findViewById(R.id.order_cart_top);
	        paramView.findViewById(R.id.order_cart_line);
	        localHolderCartItem.discountView = ((TextView)paramView.findViewById(R.id.order_cart_discount));
	        localHolderCartItem.noteView = ((TextView)paramView.findViewById(R.id.order_cart_note));
	        localHolderCartItem.actionLayout = ((LinearLayout)paramView.findViewById(R.id.order_cart_actions));
	        localHolderCartItem.promoLayout = ((RelativeLayout)paramView.findViewById(R.id.order_cart_promo));
	        localHolderCartItem.extraLayout = ((RelativeLayout)paramView.findViewById(R.id.order_cart_extra));
	        localHolderCartItem.promoText = ((TextView)paramView.findViewById(R.id.order_promo_text));
	        localHolderCartItem.extraText = ((TextView)paramView.findViewById(R.id.order_cart_extra_text));
	        paramView.setTag(localHolderCartItem);
	    }
	}

	CartLineItem localLine = (CartLineItem)this.items.get(paramInt);

	if (((CartLineItem)this.items.get(paramInt)).remark != null && !"".equals(((CartLineItem)this.items.get(paramInt)).remark)) {
	    localHolderCartItem.titleView.setText(localLine.remark);
	    // Two decimals after the currency symbol: a price of 3.5 shows as 3.50.
	    localHolderCartItem.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", new Object[] { Double.valueOf(localLine.price) }));

	    localHolderCartItem.remarkEdit.setOnTouchListener(new CartItemTouchListener(this, paramInt));
	    // A recycled box drops the watcher of the line it showed before.
	    localHolderCartItem.remarkEdit.removeTextChangedListener(localHolderCartItem.remarkWatcher);
	    localHolderCartItem.remarkEdit.addTextChangedListener(localHolderCartItem.remarkWatcher = new CartItemTextWatcher(this, localLine));
	    // Focus is cleared first and requested again only at selectedPosition, so at most one
	    // remark box keeps focus after a rebind.
	    localHolderCartItem.remarkEdit.clearFocus();
	    if ((this.selectedPosition != -1) && (this.selectedPosition == paramInt))
	    	localHolderCartItem.remarkEdit.requestFocus();
	  } else {
		    localHolderCartItem.nameView.setText(localLine.itemName);
		    // Quantity, then a resource suffix and two spaces.
		    localHolderCartItem.countView.setText(localLine.quantity + this.activity.getResources().getString(R.string.order_count_unit) + "  ");
		    localHolderCartItem.subtotalView.setText(localLine.subtotal);
		    localHolderCartItem.quantityView.setText(localLine.label.getText());
		    // Lines with a spec show the first group entry's label and the promotion area; other
		    // lines hide all three sections.
		    if (localLine.hasSpec)
		    {
		      localHolderCartItem.extraLayout.setVisibility(View.VISIBLE);
		      // The group for groupIndex must exist and hold at least one entry, or get(0) fails.
		      localHolderCartItem.extraText.setText(((CartItemInfo)((ArrayList)this.cartView.itemGroups.get(Integer.valueOf(localLine.groupIndex))).get(0)).label);
		      localHolderCartItem.actionLayout.setVisibility(View.VISIBLE);
		      int i;
		      // i records whether an enabled spec was applied. When none was, a default text is
		      // picked below.
		      if (((ArrayList)this.cartView.specLists.get(localLine.groupIndex)).size() > 0)
		      {
		        localHolderCartItem.promoLayout.setVisibility(View.VISIBLE);
		        i = 0;
		        for (int j = 0; j < ((ArrayList)this.cartView.specLists.get(localLine.groupIndex)).size(); j++)
		        {
		          CartSpec localCartSpec = (CartSpec)((ArrayList)this.cartView.specLists.get(localLine.groupIndex)).get(j);
		          // Only enabled specs change the row. If several are enabled, the last one's text
		          // and selected index remain.
		          if (localCartSpec.selected)
		          {
		            switch (localCartSpec.type)
		            {
		            // Type 0 shows the chooser text, renders the group's promotions and resets the
		            // selected index to -1.
		            case 0:
		              localHolderCartItem.promoText.setText(this.activity.getResources().getString(R.string.order_coupon_choose));
		              localHolderCartItem.actionLayout.setVisibility(View.VISIBLE);
		              this.cartView.renderPromotions((List)this.cartView.itemGroups.get(Integer.valueOf(localLine.groupIndex)), localHolderCartItem.actionLayout);
		              WeShopOrderCartView.setSelectedIndex(this.cartView, -1);
		              i = 1;
		              continue;
		            // Types 1 and 3 hide the action layout, add a suffix to the spec text and
		            // store the spec's index as selected.
		            case 1:
		              localHolderCartItem.actionLayout.setVisibility(View.GONE);
		              localHolderCartItem.promoText.setText(localCartSpec.secondary.text + this.activity.getResources().getString(R.string.order_coupon_full_suffix));
		              WeShopOrderCartView.setSelectedIndex(this.cartView, localCartSpec.index);
		              i = 1;
		              continue;
		            case 3:
		              localHolderCartItem.actionLayout.setVisibility(View.GONE);
		              localHolderCartItem.promoText.setText(localCartSpec.secondary.text + this.activity.getResources().getString(R.string.order_coupon_free_suffix));
		              WeShopOrderCartView.setSelectedIndex(this.cartView, localCartSpec.index);
		              break;
		            default:
		              break;
		            }
		            i = 1;
		          }
		        }
		      }
		      else
		      {
		        localHolderCartItem.promoLayout.setVisibility(View.GONE);
		        i = 0;
		      }
		      // With no enabled spec, a group with more than one entry offers a choice, and a
		      // single entry gets a fixed text.
		      if (i == 0)
		      {
		        if (((ArrayList)this.cartView.itemGroups.get(localLine.groupIndex)).size() > 1)
		        {
		          localHolderCartItem.promoText.setText(this.activity.getResources().getString(R.string.order_coupon_choose));
		          this.cartView.renderPromotions((List)this.cartView.itemGroups.get(Integer.valueOf(localLine.groupIndex)), localHolderCartItem.actionLayout);
		        }
		        else
		        {
		          localHolderCartItem.promoText.setText(this.activity.getResources().getString(R.string.order_coupon_pick));
		        }
		      }
		    }
		    else
		    {
		      localHolderCartItem.actionLayout.setVisibility(View.GONE);
		      localHolderCartItem.extraLayout.setVisibility(View.GONE);
		      localHolderCartItem.promoLayout.setVisibility(View.GONE);
		    }
		    // Set on every bind, so the listener refers to the line now shown.
		    localHolderCartItem.promoLayout.setOnClickListener(new CartItemActionListener(this, localLine));
		    // A flag of 0 hides the note; any other value shows noteText. The discount view
		    // follows the same rule.
		    if (localLine.noteFlag == 0)
		    {
		      localHolderCartItem.noteView.setVisibility(View.GONE);
		    }
		    else
		    {
		      localHolderCartItem.noteView.setVisibility(View.VISIBLE);
		      localHolderCartItem.noteView.setText(localLine.noteText);
		    }
		    if (localLine.discountFlag == 0)
		    {
		      localHolderCartItem.discountView.setVisibility(View.GONE);
		    }
		    else
		    {
		      localHolderCartItem.discountView.setVisibility(View.VISIBLE);
		      localHolderCartItem.discountView.setText(localLine.discountText);
		    }
	  }

	return paramView;
  }
}
