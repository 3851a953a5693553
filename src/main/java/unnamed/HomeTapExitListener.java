/*
 * Positive-button handler of the exit dialog that HtmlModeTouchListener opens on a tap. It sets
 * RESULT_OK on the activity, asks the application to exit, then ends the process with
 * System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.MyApplication;

final class HomeTapExitListener
  implements DialogInterface.OnClickListener
{

  private HtmlModeTouchListener parent;

  HomeTapExitListener(HtmlModeTouchListener parent)
  {
    this.parent = parent;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.parent.setup.owner.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exitApp();
    System.exit(0);
  }
}
