/*
 * Supplies the rows of the order cart list from a list of CartLineItem objects, using two layouts:
 * a remark row with title, price and an editable comment when a line's remark is non-null and
 * non-empty, and a product row otherwise. getView inflates or reuses a row, keeps its views in a
 * CartItemHolder tag, then fills it. Product rows look up the cart view's itemGroups and
 * couponChoices by the line's groupIndex to show spec, coupon and delivery content, and get a
 * CartItemActionListener that opens the coupon dialog.
 */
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

public final class OrderCartAdapter extends BaseAdapter
{
    private BaseActivity activity;
    /**
     * Package-visible so CartItemActionListener can reach the cart view's groups and coupon
     * choices.
     */
    final WeShopOrderCartView cartView;
  /**
   * The constructor replaces this with the caller's list, held by reference, so later changes to
   * that list are seen by getCount and getView.
   */
  private ArrayList<CartLineItem> items = new ArrayList();
  private LayoutInflater inflater;
  /**
   * -1 means no row; any other value is the position whose comment box takes focus when getView
   * draws it.
   */
  int selectedPosition = -1;

  public OrderCartAdapter(WeShopOrderCartView view, ArrayList<CartLineItem> lines, BaseActivity activity)
  {
      this.cartView = view;
      this.activity = activity;

      this.items = lines;
      this.inflater = LayoutInflater.from(this.activity);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    // The id is the position itself, so it changes if lines are inserted or removed.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
	CartItemHolder holder;

	// With no row to reuse, the layout follows the line: a non-null, non-empty remark gives the
	// remark layout, anything else the product layout.
	if (convertView == null) {
	    View row;
	    if ((this.items.get(position).remark != null) && (!"".equals(this.items.get(position).remark))) {
	        holder = new CartItemHolder(this.cartView);
	        row = this.inflater.inflate(R.layout.order_cart_remark, null);
	        holder.titleView = ((TextView)row.findViewById(R.id.order_cart_title));
	        holder.priceView = ((TextView)row.findViewById(R.id.order_cart_price));
	        holder.remarkEdit = ((EditText)row.findViewById(R.id.order_cart_comment));
	    } else {
	        holder = new CartItemHolder(this.cartView);
	        row = this.inflater.inflate(R.layout.order_cart_item, null);
	        holder.nameView = ((TextView)row.findViewById(R.id.order_cart_name));
	        holder.countView = ((TextView)row.findViewById(R.id.order_count));
	        holder.subtotalView = ((TextView)row.findViewById(R.id.order_subtotal));
	        holder.quantityView = ((TextView)row.findViewById(R.id.order_cart_unit));
	        row.findViewById(R.id.order_cart_top);
	        row.findViewById(R.id.order_cart_line);
	        holder.discountView = ((TextView)row.findViewById(R.id.order_cart_discount));
	        holder.noteView = ((TextView)row.findViewById(R.id.order_cart_note));
	        holder.actionLayout = ((LinearLayout)row.findViewById(R.id.order_cart_actions));
	        holder.promoLayout = ((RelativeLayout)row.findViewById(R.id.order_cart_promo));
	        holder.extraLayout = ((RelativeLayout)row.findViewById(R.id.order_cart_extra));
	        holder.promoText = ((TextView)row.findViewById(R.id.order_promo_text));
	        holder.extraText = ((TextView)row.findViewById(R.id.order_cart_extra_text));
	    }
	    // Storing the holder as the tag lets the reuse branch fetch the cached views with getTag.
	    row.setTag(holder);
	    convertView = row;
	} else {
		// BaseAdapter reports a single view type here, so the row handed back may have the other
		// layout; the holder tells which, since a product row leaves titleView null and a remark
		// row leaves nameView null.
		holder = (CartItemHolder)convertView.getTag();
	    // A line with a remark on a reused product row gets a freshly inflated remark row, and the
	    // returned view is the new one.
	    if ((this.items.get(position).remark != null) && (holder.titleView == null)) {
	        holder = new CartItemHolder(this.cartView);

	        convertView = this.inflater.inflate(R.layout.order_cart_remark, null);

	        holder.titleView = ((TextView)convertView.findViewById(R.id.order_cart_title));
	        holder.priceView = ((TextView)convertView.findViewById(R.id.order_cart_price));
	        holder.remarkEdit = ((EditText)convertView.findViewById(R.id.order_cart_comment));
	        convertView.setTag(holder);
	    } else if ((this.items.get(position).remark == null) && (holder.nameView == null)) {
	        holder = new CartItemHolder(this.cartView);
	        convertView = this.inflater.inflate(R.layout.order_cart_item, null);
	        holder.nameView = ((TextView)convertView.findViewById(R.id.order_cart_name));
	        holder.countView = ((TextView)convertView.findViewById(R.id.order_count));
	        holder.subtotalView = ((TextView)convertView.findViewById(R.id.order_subtotal));
	        holder.quantityView = ((TextView)convertView.findViewById(R.id.order_cart_unit));
	        convertView.findViewById(R.id.order_cart_top);
	        convertView.findViewById(R.id.order_cart_line);
	        holder.discountView = ((TextView)convertView.findViewById(R.id.order_cart_discount));
	        holder.noteView = ((TextView)convertView.findViewById(R.id.order_cart_note));
	        holder.actionLayout = ((LinearLayout)convertView.findViewById(R.id.order_cart_actions));
	        holder.promoLayout = ((RelativeLayout)convertView.findViewById(R.id.order_cart_promo));
	        holder.extraLayout = ((RelativeLayout)convertView.findViewById(R.id.order_cart_extra));
	        holder.promoText = ((TextView)convertView.findViewById(R.id.order_promo_text));
	        holder.extraText = ((TextView)convertView.findViewById(R.id.order_cart_extra_text));
	        convertView.setTag(holder);
	    }
	}

	CartLineItem line = this.items.get(position);

	// The same non-null, non-empty test as at creation decides which fields to fill.
	if (this.items.get(position).remark != null && !"".equals(this.items.get(position).remark)) {
	    holder.titleView.setText(line.remark);
	    // Currency symbol plus the price to two places in the default locale: a price of 12.5
	    // shows as the symbol followed by 12.50.
	    holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", new Object[] { Double.valueOf(line.price) }));

	    // A new touch listener is set on each bind so it carries this row's current position.
	    holder.remarkEdit.setOnTouchListener(new CartItemTouchListener(this, position));
	    // A recycled box drops the watcher of the line it showed before.
	    holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
	    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher = new CartItemTextWatcher(this, line));
	    // Focus is cleared on every bind and only the row at selectedPosition asks for it back, so
	    // a reused box does not keep focus from the row it showed before.
	    holder.remarkEdit.clearFocus();
	    if ((this.selectedPosition != -1) && (this.selectedPosition == position))
	    	holder.remarkEdit.requestFocus();
	  } else {
		    holder.nameView.setText(line.itemName);
		    // Quantity, the unit string and two spaces: a quantity of 2 shows as 2, the unit text,
		    // then two spaces.
		    holder.countView.setText(line.quantity + this.activity.getResources().getString(R.string.order_count_unit) + "  ");
		    holder.subtotalView.setText(line.subtotal);
		    holder.quantityView.setText(line.label.getText());
		    // Spec lines show the extra and action layouts; lines without spec hide all three
		    // optional layouts below.
		    if (line.hasSpec)
		    {
		      holder.extraLayout.setVisibility(View.VISIBLE);
		      // Shows the label of the group's first entry, so the group must hold at least one
		      // entry.
		      holder.extraText.setText(this.cartView.itemGroups.get(Integer.valueOf(line.groupIndex)).get(0).label);
		      holder.actionLayout.setVisibility(View.VISIBLE);
		      int couponApplied;
		      // couponApplied records whether a selected coupon was applied. When none was, a default text is
		      // picked below.
		      if (this.cartView.couponChoices.get(line.groupIndex).size() > 0)
		      {
		        // Coupon choices exist, so the promo area shows even when none is selected.
		        holder.promoLayout.setVisibility(View.VISIBLE);
		        couponApplied = 0;
		        for (int index = 0; index < this.cartView.couponChoices.get(line.groupIndex).size(); index++)
		        {
		          CouponChoice coupon = this.cartView.couponChoices.get(line.groupIndex).get(index);
		          // Only selected coupons change the row. If several are selected, the last one's text
		          // and selected index remain.
		          if (coupon.selected)
		          {
		            switch (coupon.type)
		            {
		            // Type 0 shows the chooser text, renders the group's deliveries and resets the
		            // selected index to -1.
		            case 0:
		              holder.promoText.setText(this.activity.getResources().getString(R.string.order_coupon_choose));
		              holder.actionLayout.setVisibility(View.VISIBLE);
		              this.cartView.renderDeliveries(this.cartView.itemGroups.get(Integer.valueOf(line.groupIndex)), holder.actionLayout);
		              WeShopOrderCartView.setSelectedIndex(this.cartView, -1);
		              couponApplied = 1;
		              continue;
		            // Types 1 and 3 hide the action layout, add a suffix to the coupon text and
		            // store the coupon's index as selected.
		            case 1:
		              holder.actionLayout.setVisibility(View.GONE);
		              holder.promoText.setText(coupon.secondary.text + this.activity.getResources().getString(R.string.order_coupon_full_suffix));
		              WeShopOrderCartView.setSelectedIndex(this.cartView, coupon.index);
		              couponApplied = 1;
		              continue;
		            case 3:
		              holder.actionLayout.setVisibility(View.GONE);
		              holder.promoText.setText(coupon.secondary.text + this.activity.getResources().getString(R.string.order_coupon_free_suffix));
		              WeShopOrderCartView.setSelectedIndex(this.cartView, coupon.index);
		              break;
		            default:
		              break;
		            }
		            // Reached by type 3 and by any selected type other than 0, 1 and 3; cases 0
		            // and 1 set the flag themselves and continue. Any selected coupon therefore
		            // skips the default text below, though an unknown type sets no text of its
		            // own.
		            couponApplied = 1;
		          }
		        }
		      }
		      else
		      {
		        // With no coupon choices the promo area is hidden, and couponApplied stays 0, so
		        // the default text below is still set.
		        holder.promoLayout.setVisibility(View.GONE);
		        couponApplied = 0;
		      }
		      // With no selected coupon, a group with more than one entry offers a choice, and a
		      // single entry gets a fixed text.
		      if (couponApplied == 0)
		      {
		        // For example, a group of three entries shows the chooser text and renders the
		        // deliveries; a group of one shows the fixed pick text.
		        if (this.cartView.itemGroups.get(line.groupIndex).size() > 1)
		        {
		          holder.promoText.setText(this.activity.getResources().getString(R.string.order_coupon_choose));
		          this.cartView.renderDeliveries(this.cartView.itemGroups.get(Integer.valueOf(line.groupIndex)), holder.actionLayout);
		        }
		        else
		        {
		          holder.promoText.setText(this.activity.getResources().getString(R.string.order_coupon_pick));
		        }
		      }
		    }
		    else
		    {
		      // Hidden explicitly because a reused row may still show these from a spec line.
		      holder.actionLayout.setVisibility(View.GONE);
		      holder.extraLayout.setVisibility(View.GONE);
		      holder.promoLayout.setVisibility(View.GONE);
		    }
		    // A new listener is bound on each call, replacing the one a reused row held for its
		    // previous line.
		    holder.promoLayout.setOnClickListener(new CartItemActionListener(this, line));
		    // Visibility is set in both cases so a reused row does not keep the previous line's
		    // note state.
		    if (line.noteFlag == 0)
		    {
		      holder.noteView.setVisibility(View.GONE);
		    }
		    else
		    {
		      holder.noteView.setVisibility(View.VISIBLE);
		      holder.noteView.setText(line.noteText);
		    }
		    if (line.discountFlag == 0)
		    {
		      holder.discountView.setVisibility(View.GONE);
		    }
		    else
		    {
		      holder.discountView.setVisibility(View.VISIBLE);
		      holder.discountView.setText(line.discountText);
		    }
	  }

	// May be a newly inflated row rather than the one passed in, when the reused row had the wrong
	// layout.
	return convertView;
  }
}
