/*
 * Opens AlbumActivity when any item of the detail page's picture list is tapped, handing it every
 * picture URL of the page data with isExtends set to true.
 */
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
  
  public AlbumItemClickListener(WeShopDetailPageView view)
  {
    pageView = view;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(pageView), AlbumActivity.class);
    intent.putExtra("isExtends", true);
    // The tapped position is not passed, so the album always receives the whole list.
    intent.putExtra("piclist", WeShopDetailPageView.getPageData(pageView).pictures.urls.toArray(new String[0]));
    WeShopDetailPageView.getActivity(pageView).startActivity(intent);
  }
}
