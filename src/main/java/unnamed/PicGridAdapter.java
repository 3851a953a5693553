package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Grid of square avatars for FavItem entries; a click routes that item's uid through
 * PicClickListener.
 */
public final class PicGridAdapter
  extends BaseAdapter
{
  final WeShopDetailPageView pageView;
  private ArrayList items;
  
  public PicGridAdapter(WeShopDetailPageView paramWeShopDetailPageView, ArrayList paramArrayList)
  {
    pageView = paramWeShopDetailPageView;
    items = paramArrayList;
  }
  
  public final int getCount()
  {
    return items.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return items.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    // The position doubles as the id.
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A null item returns the convertView unchanged; otherwise a new ImageView is built on every
    // call.
    FavItem localFavItem = (FavItem)items.get(paramInt);
    if (localFavItem != null)
    {
      ImageView localImageView = new ImageView(WeShopDetailPageView.getActivity(pageView));
      // The side is an eighth of the screen width: 720 gives 90 px.
      localImageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
      WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), localFavItem.avatarUrl, localImageView, null, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
      localImageView.setOnClickListener(new PicClickListener(this, localFavItem));
      paramView = localImageView;
    }
    return paramView;
  }
}
