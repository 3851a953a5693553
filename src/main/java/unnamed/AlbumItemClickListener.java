package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.AlbumActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class AlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopDetailPageView pageView;
  
  public AlbumItemClickListener(WeShopDetailPageView paramWeShopDetailPageView)
  {
    pageView = paramWeShopDetailPageView;
  }
  
  /**
   * The clicked position is ignored; the album always gets the full picture URL list, with
   * isExtends set.
   */
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(WeShopDetailPageView.getActivity(pageView), AlbumActivity.class);
    localIntent.putExtra("isExtends", true);
    // toArray with an empty array returns a String[] sized to the list.
    localIntent.putExtra("piclist", (String[])WeShopDetailPageView.getPageData(pageView).pictures.urls.toArray(new String[0]));
    WeShopDetailPageView.getActivity(pageView).startActivity(localIntent);
  }
}
