/*
 * Closes the dialog whichever button is pressed; the logistics view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

public final class LogisticDismissClickListener
  implements DialogInterface.OnClickListener
{
  public LogisticDismissClickListener(WeShopLogisticView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
