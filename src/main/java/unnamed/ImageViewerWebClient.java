package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3316484.ImageViewerActivity;

/**
 * Reports web load errors to the user. Finished pages need no extra handling here.
 */
public final class ImageViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;

  public ImageViewerWebClient(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // Shows a long toast with the error description the WebView supplied.
    Toast.makeText(this.activity, this.activity.getString(R.string.load_error) + ": " + paramString1, Toast.LENGTH_LONG).show();
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
  }
}
