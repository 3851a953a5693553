/*
 * Shows a long toast with the load-error text followed by the web view's error description;
 * AroundDetailWebViewClient posts it to the UI handler rather than showing the toast from the
 * callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

final class AroundDetailErrorToast
  implements Runnable
{
  private AroundDetailWebViewClient client;
  private String errorMessage;

  AroundDetailErrorToast(AroundDetailWebViewClient client, String message)
  {
    this.client = client;
    this.errorMessage = message;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    // Example: a description "timeout" gives the load_error string, then ": ", then "timeout".
    Toast.makeText(WeShopAroundDetailView.getActivity(this.client.aroundDetailView), WeShopAroundDetailView.getActivity(this.client.aroundDetailView).getString(R.string.load_error) + ": " + this.errorMessage, Toast.LENGTH_LONG).show();
  }
}
