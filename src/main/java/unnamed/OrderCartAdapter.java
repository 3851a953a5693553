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
	        localView = this.inflater.inflate(2130903203, null);
	        localHolderCartItem.titleView = ((TextView)localView.findViewById(2131362474));
	        localHolderCartItem.priceView = ((TextView)localView.findViewById(2131362473));
	        localHolderCartItem.remarkEdit = ((EditText)localView.findViewById(2131362475));
	    } else {
	        localHolderCartItem = new CartItemHolder(this.cartView);
	        localView = this.inflater.inflate(2130903204, null);
	        localHolderCartItem.nameView = ((TextView)localView.findViewById(2131362479));
	        localHolderCartItem.countView = ((TextView)localView.findViewById(2131362459));
	        localHolderCartItem.subtotalView = ((TextView)localView.findViewById(2131362306));
	        localHolderCartItem.quantityView = ((TextView)localView.findViewById(2131362480));
	        localView.findViewById(2131362471);
	        localView.findViewById(2131362472);
	        localHolderCartItem.discountView = ((TextView)localView.findViewById(2131362477));
	        localHolderCartItem.noteView = ((TextView)localView.findViewById(2131362478));
	        localHolderCartItem.actionLayout = ((LinearLayout)localView.findViewById(2131362487));
	        localHolderCartItem.promoLayout = ((RelativeLayout)localView.findViewById(2131362484));
	        localHolderCartItem.extraLayout = ((RelativeLayout)localView.findViewById(2131362481));
	        localHolderCartItem.promoText = ((TextView)localView.findViewById(2131362134));
	        localHolderCartItem.extraText = ((TextView)localView.findViewById(2131362483));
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

	        paramView = this.inflater.inflate(2130903203, null);

	        localHolderCartItem.titleView = ((TextView)paramView.findViewById(2131362474));
	        localHolderCartItem.priceView = ((TextView)paramView.findViewById(2131362473));
	        localHolderCartItem.remarkEdit = ((EditText)paramView.findViewById(2131362475));
	        paramView.setTag(localHolderCartItem);
	    } else if ((((CartLineItem)this.items.get(paramInt)).remark == null) && (localHolderCartItem.nameView == null)) {
	        localHolderCartItem = new CartItemHolder(this.cartView);
	        paramView = this.inflater.inflate(2130903204, null);
	        localHolderCartItem.nameView = ((TextView)paramView.findViewById(2131362479));
	        localHolderCartItem.countView = ((TextView)paramView.findViewById(2131362459));
	        localHolderCartItem.subtotalView = ((TextView)paramView.findViewById(2131362306));
	        localHolderCartItem.quantityView = ((TextView)paramView.findViewById(2131362480));
	        paramView.findViewById(2131362471);
	        paramView.findViewById(2131362472);
	        localHolderCartItem.discountView = ((TextView)paramView.findViewById(2131362477));
	        localHolderCartItem.noteView = ((TextView)paramView.findViewById(2131362478));
	        localHolderCartItem.actionLayout = ((LinearLayout)paramView.findViewById(2131362487));
	        localHolderCartItem.promoLayout = ((RelativeLayout)paramView.findViewById(2131362484));
	        localHolderCartItem.extraLayout = ((RelativeLayout)paramView.findViewById(2131362481));
	        localHolderCartItem.promoText = ((TextView)paramView.findViewById(2131362134));
	        localHolderCartItem.extraText = ((TextView)paramView.findViewById(2131362483));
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
		    localHolderCartItem.countView.setText(localLine.quantity + this.activity.getResources().getString(2131165206) + "  ");
		    localHolderCartItem.subtotalView.setText(localLine.subtotal);
		    localHolderCartItem.quantityView.setText(localLine.label.getText());
		    // Lines with a spec show the first group entry's label and the promotion area; other
		    // lines hide all three sections.
		    if (localLine.hasSpec)
		    {
		      localHolderCartItem.extraLayout.setVisibility(0);
		      // The group for groupIndex must exist and hold at least one entry, or get(0) fails.
		      localHolderCartItem.extraText.setText(((CartItemInfo)((ArrayList)this.cartView.itemGroups.get(Integer.valueOf(localLine.groupIndex))).get(0)).label);
		      localHolderCartItem.actionLayout.setVisibility(0);
		      int i;
		      // i records whether an enabled spec was applied. When none was, a default text is
		      // picked below.
		      if (((ArrayList)this.cartView.specLists.get(localLine.groupIndex)).size() > 0)
		      {
		        localHolderCartItem.promoLayout.setVisibility(0);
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
		              localHolderCartItem.promoText.setText(this.activity.getResources().getString(2131165678));
		              localHolderCartItem.actionLayout.setVisibility(0);
		              this.cartView.renderPromotions((List)this.cartView.itemGroups.get(Integer.valueOf(localLine.groupIndex)), localHolderCartItem.actionLayout);
		              WeShopOrderCartView.setSelectedIndex(this.cartView, -1);
		              i = 1;
		              continue;
		            // Types 1 and 3 hide the action layout, add a suffix to the spec text and
		            // store the spec's index as selected.
		            case 1:
		              localHolderCartItem.actionLayout.setVisibility(8);
		              localHolderCartItem.promoText.setText(localCartSpec.secondary.text + this.activity.getResources().getString(2131165675));
		              WeShopOrderCartView.setSelectedIndex(this.cartView, localCartSpec.index);
		              i = 1;
		              continue;
		            case 3:
		              localHolderCartItem.actionLayout.setVisibility(8);
		              localHolderCartItem.promoText.setText(localCartSpec.secondary.text + this.activity.getResources().getString(2131165676));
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
		        localHolderCartItem.promoLayout.setVisibility(8);
		        i = 0;
		      }
		      // With no enabled spec, a group with more than one entry offers a choice, and a
		      // single entry gets a fixed text.
		      if (i == 0)
		      {
		        if (((ArrayList)this.cartView.itemGroups.get(localLine.groupIndex)).size() > 1)
		        {
		          localHolderCartItem.promoText.setText(this.activity.getResources().getString(2131165678));
		          this.cartView.renderPromotions((List)this.cartView.itemGroups.get(Integer.valueOf(localLine.groupIndex)), localHolderCartItem.actionLayout);
		        }
		        else
		        {
		          localHolderCartItem.promoText.setText(this.activity.getResources().getString(2131165663));
		        }
		      }
		    }
		    else
		    {
		      localHolderCartItem.actionLayout.setVisibility(8);
		      localHolderCartItem.extraLayout.setVisibility(8);
		      localHolderCartItem.promoLayout.setVisibility(8);
		    }
		    // Set on every bind, so the listener refers to the line now shown.
		    localHolderCartItem.promoLayout.setOnClickListener(new CartItemActionListener(this, localLine));
		    // A flag of 0 hides the note; any other value shows noteText. The discount view
		    // follows the same rule.
		    if (localLine.noteFlag == 0)
		    {
		      localHolderCartItem.noteView.setVisibility(8);
		    }
		    else
		    {
		      localHolderCartItem.noteView.setVisibility(0);
		      localHolderCartItem.noteView.setText(localLine.noteText);
		    }
		    if (localLine.discountFlag == 0)
		    {
		      localHolderCartItem.discountView.setVisibility(8);
		    }
		    else
		    {
		      localHolderCartItem.discountView.setVisibility(0);
		      localHolderCartItem.discountView.setText(localLine.discountText);
		    }
	  }

	return paramView;
  }
}
