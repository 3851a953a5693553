/*
 * Opens ImageViewDialogActivity for a feed item's picture, from the adapter's activity. The item's
 * imageUrl goes in the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;

final class FeedImageClickListener
  implements View.OnClickListener
{
  private FeedItemAdapter adapter;
  private FeedItem item;

  FeedImageClickListener(FeedItemAdapter adapter, FeedItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View v) {
    Intent imageDlg = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
    imageDlg.putExtra("SourceID", this.item.imageUrl);
    this.adapter.activity.startActivity(imageDlg);
  }
}
