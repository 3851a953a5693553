/*
 * Opens ImageViewDialogActivity for a feed link's picture. It passes the link's imageUrl as
 * SourceID, the same extra FeedImageClickListener uses for item images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;

final class FeedLinkClickListener
  implements View.OnClickListener
{
  private FeedItemAdapter adapter;
  private FeedLink link;

  FeedLinkClickListener(FeedItemAdapter adapter, FeedLink feedLink)
  {
    this.adapter = adapter;
    this.link = feedLink;
  }

  public final void onClick(View v) {
    Intent imageDlg = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
    imageDlg.putExtra("SourceID", this.link.imageUrl);
    this.adapter.activity.startActivity(imageDlg);
  }
}
