/*
 * List adapter for the menu bar's items, each cast to ActionItem. getView reuses a row whose tag
 * holds a MenuItemHolder, or else inflates lv_menu_item. It then fills the icon, title and click
 * listener by action type. Types 100, 101, 102 and 105 get fixed drawables, strings and listeners.
 * Any other type picks an icon from its action id, zone id and title, falls back to loading the
 * item's image, and opens through MenuItemDefaultClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter
{
	/**
	 * Package-visible, along with activity, so the click listeners this adapter creates can toggle
	 * the bar and start activities.
	 */
	final BaseMenuBar menuBar;
	Activity activity;
       	
	/**
	 * Raw list; getView casts each element to ActionItem, so an element of another type throws
	 * ClassCastException there.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	String title;
	
    public MenuItemAdapter(BaseMenuBar bar, Activity activity, ArrayList items, String title)
    {
    	super();
    	
    	this.menuBar = bar;
    	this.activity = activity;
    	this.items = items;
    	this.title = title;
    	
    	// The inflater comes from the activity passed in, which must be non-null when the adapter
    	// is built.
    	this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public final int getCount()
    {
    	return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
    	return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
    	// The position doubles as the id, so an id follows the row's position, not its item.
    	return position;
    }
    
    @Override
    public final View getView(int index, View view, ViewGroup parent)
    {
    	// For a null element all binding is skipped and the passed view is returned as it is.
    	final ActionItem item = (ActionItem)this.items.get(index);
    		
    	if (item != null)
    	{
    		MenuItemHolder holder = null;
    		
    		// A recycled row is reused only when its tag is a MenuItemHolder; any other convert
    		// view is replaced by a fresh inflation.
    		if (view != null)
    			if (view.getTag() != null)
    				if (view.getTag() instanceof MenuItemHolder)
    					holder = (MenuItemHolder)view.getTag();
    		
    		if (holder == null)
    		{
    			holder = new MenuItemHolder(this);
    				
    			view = this.inflater.inflate(R.layout.lv_menu_item, null);
    			
    			holder.iconView = (ImageView)view.findViewById(R.id.lv_menu_item_icon);
    			holder.titleView = (TextView)view.findViewById(R.id.lv_menu_item_title);
    				
    			// Storing the holder as the tag lets the next reuse of this row skip the two
    			// lookups.
    			view.setTag(holder);
    		}
    			
    		// Each case sets a new click listener, because a recycled row still carries the
    		// listener of the item it showed before.
    		switch(item.actionType)
    		{
    			// The fixed cases set their own drawable, string and listener and read no other
    			// field of the item.
    			case 100:
    			{    				
    				holder.iconView.setBackgroundResource(R.drawable.skin_lv_menu_logo);
    				
    				holder.titleView.setText(menuBar.getResources().getString(R.string.menu_item_logo));    					
    				
    	    		view.setOnClickListener(new MenuItemHomeClickListener(this));

    	    		break;
    			}
    			case 101:
    			{
    	    		holder.iconView.setBackgroundResource(R.drawable.skin_lv_menu_icon_favor);
    	    		holder.titleView.setText(menuBar.getResources().getString(R.string.menu_item_favorites));
    	    		    	    		
    	    		view.setOnClickListener(new MenuItemFavoritesClickListener(this));
    	    	    
    	    		break;
    			}
    			case 102:
    			{    				
    		    	holder.iconView.setBackgroundResource(R.drawable.skin_lv_menu_icon_refresh);
    		    	holder.titleView.setText(menuBar.getResources().getString(R.string.menu_item_refresh));
    		    	
    		    	view.setOnClickListener(new MenuItemRefreshClickListener(this));
    		    	
    				break;
    			}
    			case 105:
    			{    				
    				holder.iconView.setBackgroundResource(R.drawable.skin_lv_menu_icon_setting);
    				holder.titleView.setText(menuBar.getResources().getString(R.string.menu_item_settings));
    					
    				view.setOnClickListener(new MenuItemSettingsClickListener(this));
    					
    				break;
    			}
    			default:
    			{
    				// Zero means no drawable matched. The tests run in order and the first match
    				// wins. For example, actionId 500 with a title containing the chat_room string
    				// gets the chatroom icon even if the title also contains a later string.
    				int resId = 0;
    				
    		    	// An exception in any test, such as a null title, is caught and leaves resId
    		    	// at 0, so the image-url path below decides the icon.
    		    	try
    		    	{
    		    		Context context = activity;
    		    		int zoneId = item.zoneId;
    		    		int actionId = item.actionId;
    		    		String itemTitle = item.title;
    						
    		    		//搜索
    		    		if (actionId == 401)
    		    			resId = R.drawable.skin_lv_menu_icon_search;
    		    		else if (zoneId == 5 && actionId == 1 && itemTitle.indexOf(context.getString(R.string.sku_collect)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_mysku;
    		    		else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.chat_room)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_chatroom;
    		    		else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.interact_push)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_mysubscription;
    		    		else if (actionId == 800)
    		    			resId = R.drawable.skin_lv_menu_icon_scanner;
    		    		else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.message_push)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_pushmessage;
    		    		else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.account_info)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_userinfo;
    		    		else if (actionId == 500 && itemTitle.indexOf(context.getString(R.string.sys_checkversion)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_checkversion;
    		    			//E-commerce menu icon
    		    		else if (itemTitle.indexOf(context.getString(R.string.membership_card)) != -1 || itemTitle.indexOf(context.getString(R.string.active_user_card)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_member_card;
    		    		else if (itemTitle.indexOf(context.getString(R.string.online_shopping_cart)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_shopping_cart;
    		    		else if (itemTitle.indexOf(context.getString(R.string.online_order_center)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_order_center;
    		    		else if (itemTitle.indexOf(context.getString(R.string.coupon_use)) != -1)
    		    			resId = R.drawable.skin_lv_menu_icon_coupon_use;
    		    		else if (actionId == 500)
    		    			resId = R.drawable.skin_lv_menu_icon_feedback;
    		    	}
    			    catch (Exception ex)
    			    {
    			    	
    			    }

    		    	// A matched drawable takes priority over the item's image url.
    		    	if (resId != 0)
    		    		holder.iconView.setBackgroundResource(resId);
    		    	else if (item.imageUrl.equals("") == false)
    		    	{
    		    		// The url is rewritten on the item itself. Later binds see the 64x64 form,
    		    		// and replace changes nothing once 32x32 is gone.
    		    		item.imageUrl = item.imageUrl.replace("32x32", "64x64");
    		    		
    		    		// Requested at 128 by 128 through the menu bar's image loader.
    		    		BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, item.imageUrl, 0, 0), 
    		    				holder.iconView, null, 128, 128, null, 0);
    		    	}
    		    	else
    		    	{
    		    		// Neither: a recycled row's icon is cleared.
    		    		holder.iconView.setBackgroundResource(0);
    		    		// Both the background and the image are cleared, so neither drawable path
    		    		// leaves an icon from the row's previous item.
    		    		holder.iconView.setImageDrawable(null);
    		    	}
    		    		
    		    	if (item.title.equals("") == false)
    		    		holder.titleView.setText(item.title);
    		    	
    		    	// The listener holds this item, so a tap opens the item the row currently
    		    	// shows.
    		    	view.setOnClickListener(new MenuItemDefaultClickListener(this, item));
    		    		
    				break;
    			}
    		}    			
    	}
    		
    	return view;
    }
}
