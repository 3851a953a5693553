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

/**
 * Adapter for the viewer menu items. Each row shows an icon and a title chosen by the item type.
 */
public final class ItemListAdapter extends BaseAdapter
{
  Context context;
private LayoutInflater inflater;
final ImageViewerActivity activity;
private ArrayList items;

public ItemListAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramImageViewerActivity;
    this.context = paramContext;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  /**
   * The id is the row position, so ids are not stable if the list changes.
   */
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Reuses a row only when its tag is an ItemViewHolder. Otherwise it inflates a new row.
    if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof ItemViewHolder)))
    {
      ItemViewHolder localItemViewHolder2 = new ItemViewHolder(this);
      paramView = this.inflater.inflate(R.layout.viewer_menu_item, null);
      localItemViewHolder2.icon = ((ImageView)paramView.findViewById(R.id.item_icon));
      localItemViewHolder2.title = ((TextView)paramView.findViewById(R.id.name));
      paramView.setTag(localItemViewHolder2);
    }

    ItemViewHolder localItemViewHolder1 = (ItemViewHolder)paramView.getTag();
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);
    // Type 100 opens the main screen and 105 starts a download. Any other type leaves the row as
    // inflated or reused, including an earlier listener.
    switch (localActionItem.actionType)
    {
    case 100:
      localItemViewHolder1.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
      localItemViewHolder1.title.setText(this.activity.getResources().getString(R.string.go_home));
      paramView.setOnClickListener(new OpenMainClickListener(this));
      break;
  
      case 105:
      localItemViewHolder1.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_save));
      localItemViewHolder1.title.setText(this.activity.getResources().getString(R.string.save_image));
      	paramView.setOnClickListener(new OpenDownloadClickListener(this));
      	break;
    }
	return paramView;
    
  }
}
