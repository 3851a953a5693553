/*
 * Dismisses the dialog it was built with when the view it listens on is clicked, so any view can
 * close that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener
  implements View.OnClickListener
{
  private Dialog dialog;

    public DialogDismissClickListener(WeShopOrderSubmitView submitView, Dialog dialog)
    {
        this.dialog = dialog;
    }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
