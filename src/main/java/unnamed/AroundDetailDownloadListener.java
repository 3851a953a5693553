/*
 * Turns a download started in the detail web view into a confirmation dialog shown on the
 * application's current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener
  implements DownloadListener
{
  public AroundDetailDownloadListener(WeShopAroundDetailView view)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // Only the OK button's listener receives the URL, so nothing happens with the download here
    // until the user confirms; Cancel gets its own listener.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.str_confirmDownload).setPositiveButton(R.string.lblOK, new DownloadOpenListener(this, url)).setNegativeButton(R.string.lblCancel, new DownloadCancelListener(this)).show();
  }
}
