/*
 * Adapter for the detail page's avatar grid: each FavItem becomes a square ImageView, an eighth of
 * the screen width on each side, whose image is loaded from the item's avatar URL and whose tap
 * goes to PicClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class PicGridAdapter
  extends BaseAdapter
{
  /**
   * Package-visible so PicClickListener can reach the activity through it.
   */
  final WeShopDetailPageView pageView;
  private ArrayList items;
  
  public PicGridAdapter(WeShopDetailPageView view, ArrayList favorites)
  {
    pageView = view;
    items = favorites;
  }
  
  public final int getCount()
  {
    return items.size();
  }
  
  public final Object getItem(int position)
  {
    return items.get(position);
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  /**
   * A new ImageView is built on each call instead of being taken from convertView; on a
   * 1080-pixel-wide screen each is 135 by 135. A null entry returns convertView as passed in.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    FavItem fav = (FavItem)items.get(position);
    if (fav != null)
    {
      ImageView avatarView = new ImageView(WeShopDetailPageView.getActivity(pageView));
      avatarView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
      WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), fav.avatarUrl, avatarView, null, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
      avatarView.setOnClickListener(new PicClickListener(this, fav));
      convertView = avatarView;
    }
    return convertView;
  }
}
