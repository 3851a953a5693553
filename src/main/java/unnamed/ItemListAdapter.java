/*
 * List adapter for the image viewer's menu. Each ActionItem is shown as an icon-and-title row
 * whose click action is chosen by its actionType. A row is inflated once and then reused through
 * the ItemViewHolder stored as its view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.ImageViewerActivity;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter
{
  Context context;
private LayoutInflater inflater;
/**
 * Package-visible, as is context, so the click listeners built in getView can reach them.
 */
final ImageViewerActivity activity;
private ArrayList items;

public ItemListAdapter(ImageViewerActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
    this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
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
    // The position doubles as the id, so ids stay stable only while the list is unchanged.
    return position;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
    // A recycled view is reused only if its tag is an ItemViewHolder; any other view is replaced
    // by a freshly inflated one.
    if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof ItemViewHolder)))
    {
      ItemViewHolder newHolder = new ItemViewHolder(this);
      view = this.inflater.inflate(R.layout.viewer_menu_item, null);
      newHolder.icon = (ImageView)view.findViewById(R.id.item_icon);
      newHolder.title = (TextView)view.findViewById(R.id.name);
      view.setTag(newHolder);
    }

    ItemViewHolder holder = (ItemViewHolder)view.getTag();
    ActionItem item = (ActionItem)this.items.get(position);
    // Only types 100 (go home) and 105 (save image) set an icon, title and listener. For any other
    // type, a reused row keeps the icon, text and listener of the item it last showed, and a fresh
    // row stays blank.
    switch (item.actionType)
    {
    case 100:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
      holder.title.setText(this.activity.getResources().getString(R.string.go_home));
      // A new listener is set on each bind, replacing the one from the row's previous item.
      view.setOnClickListener(new OpenMainClickListener(this));
      break;
  
      case 105:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_save));
      holder.title.setText(this.activity.getResources().getString(R.string.save_image));
      	view.setOnClickListener(new SaveImageClickListener(this));
      	break;
    }
	return view;
    
  }
}
