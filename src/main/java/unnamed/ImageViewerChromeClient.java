/*
 * Forwards web view load progress to the image viewer activity's progress indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3316484.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;

public ImageViewerChromeClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onProgressChanged(WebView view, int progress)
  {
    // The WebView reports 0 to 100, and multiplying by 100 maps that onto the activity's 0 to
    // 10000 progress scale, so 50 becomes 5000.
    this.activity.setProgress(progress * 100);
  }
}
