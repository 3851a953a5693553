/*
 * Binds a flat cart list to a list view. Entries with a product show as item rows, and entries
 * without one show as group header rows with their own layout. Constructing the adapter resets the
 * cart view's checkedMap for every position. Each bind attaches listeners that share this
 * adapter's items list and cart view. They record the touched row and handle taps on the label,
 * the top and bottom areas, the status control and the group checkbox.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartItemAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	ArrayList items = new ArrayList();
	BaseActivity activity;
	final WeShopCartView view;
	
	public CartItemAdapter(WeShopCartView view, BaseActivity activity, ArrayList cartItems)
	{
		this.view = view;
		this.activity = activity;
		items = cartItems;
		this.inflater = LayoutInflater.from(this.activity);
		// checkedMap is replaced rather than cleared, and it is keyed by list position. For
		// example, 5 entries give keys 0 to 4, all false.
		view.checkedMap = new HashMap();
		for (int i = 0; i < cartItems.size(); i++)
		{
			view.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
		}
	}
	
	@Override
	public final int getCount()
	{
		return items.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// Ids are positions, so an entry's id changes when the list changes.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CartViewHolder holder;
		
		// A new row inflates the layout for its entry: cart_item when product is set,
		// cart_item_title otherwise. It caches that layout's child views in the holder, which is
		// kept as the view's tag.
		if (convertView == null)
		{
			holder = new CartViewHolder(view);
			convertView = ((CartItem) items.get(position)).product != null ? inflater.inflate(R.layout.cart_item, null) : inflater.inflate(R.layout.cart_item_title, null);
			
			if (((CartItem) items.get(position)).product != null)
			{
				holder.labelView = (TextView) convertView.findViewById(R.id.label);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.topLayout = (LinearLayout) convertView.findViewById(R.id.topLayout);
				holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottomLayout);
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.countView = (TextView) convertView.findViewById(R.id.count);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
			}
			else
			{
				holder.icon = (ImageView) convertView.findViewById(R.id.group_icon);
				holder.remarkView = (TextView) convertView.findViewById(R.id.remark);
			}
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (CartViewHolder) convertView.getTag();
			
			// A recycled row may be of the other kind. A product row is recognised by a non-null
			// statusView and a header row by a non-null remarkView. On a mismatch, a fresh row is
			// inflated instead of reusing the old one.
			if (((CartItem) items.get(position)).product != null && holder.statusView == null)
			{
				holder = new CartViewHolder(view);
				convertView = inflater.inflate(R.layout.cart_item, null);
				holder.labelView = (TextView) convertView.findViewById(R.id.label);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.topLayout = (LinearLayout) convertView.findViewById(R.id.topLayout);
				holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottomLayout);
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.countView = (TextView) convertView.findViewById(R.id.count);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(holder);
			}
			else if (((CartItem) items.get(position)).product == null && holder.remarkView == null)
			{
				holder = new CartViewHolder(view);
				convertView = inflater.inflate(R.layout.cart_item_title, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.group_icon);
				holder.remarkView = (TextView) convertView.findViewById(R.id.remark);
				convertView.setTag(holder);
			}
		}
		
		CartItem item = (CartItem) items.get(position);
		
		// Both row kinds show the same two checkbox drawables, chosen by item.selected.
		if (((CartItem) items.get(position)).product != null)
		{
			if (item.selected)
			{
				holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox_selected));
			}
			else
			{
				holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox2));
			}
			holder.labelView.setText(item.itemId + "");
			holder.titleView.setText(item.title);
			
			// The remark goes in the price slot only when it is non-null and non-empty; otherwise
			// that view is removed from the layout.
			if (item.remark != null && !"".equals(item.remark))
			{
				holder.priceView.setText(item.remark);
				holder.priceView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.priceView.setVisibility(View.GONE);
			}
			
			holder.subtitleView.setText(item.product.getSummary());
			// The thumbnail is requested at 96dp square, converted to pixels both for the sized
			// URL and for the target size. It loads into the view found as arrow_icon.
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, item.imageUrl, DisplayUtil.dipToPx(activity, 96.0F), DisplayUtil.dipToPx(activity, 96.0F)), holder.arrowIcon, null, DisplayUtil.dipToPx(activity, 96.0F), DisplayUtil.dipToPx(activity, 96.0F), null, 0);
			holder.countView.setVisibility(View.GONE);
			// These listeners are created on every bind with the current position, so a recycled
			// row reports the position it was last bound to.
			holder.labelView.setOnTouchListener(new ItemTouchListener(this, position));
			holder.labelView.setOnClickListener(new LabelClickListener(this));
			holder.labelView.clearFocus();
			
			// The label regains focus only on the row whose position matches the one stored by the
			// touch listener. A stored -1 never matches a row.
			if (WeShopCartView.getSelectedPosition(view) != -1 && WeShopCartView.getSelectedPosition(view) == position)
			{
				holder.labelView.requestFocus();
			}
			
			// Each of these listeners gets the adapter and the row's item, and the top and status
			// ones also get its position.
			holder.topLayout.setOnClickListener(new TopLayoutClickListener(this, item, position));
			holder.statusView.setOnClickListener(new CartItemDeleteListener(this, item, position));
			holder.bottomLayout.setOnClickListener(new BottomLayoutClickListener(this, item));
		}
		else
		{
			if (item.selected)
			{
				holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox_selected));
			}
			else
			{
				holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox2));
			}
			
			holder.remarkView.setText(item.groupName);
			// On a header row only the group icon takes taps, and its listener gets the header's
			// position.
			holder.icon.setOnClickListener(new GroupIconClickListener(this, position));
		}
		
		return convertView;
	}
}
