package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

/**
 * Asks for confirmation before a download starts.
 */
public final class AroundDetailDownloadListener
  implements DownloadListener
{
  public AroundDetailDownloadListener(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    // The dialog is built on MyApplication.currentActivity. Only the url is handed to the confirm
    // button.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener2(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
