/*
 * Web view client for the image viewer. It reports each load error as a long toast of the
 * load-error string followed by the description the web view gives.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3316484.ImageViewerActivity;

public final class ImageViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;

  public ImageViewerWebClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    Toast.makeText(this.activity, this.activity.getString(R.string.load_error) + ": " + description, Toast.LENGTH_LONG).show();
  }

  public final void onPageFinished(WebView view, String url)
  {
    // Page completion adds nothing beyond the base WebViewClient behavior.
    super.onPageFinished(view, url);
  }
}
