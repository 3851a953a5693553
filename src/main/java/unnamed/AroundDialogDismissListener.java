/*
 * Dialog button listener that just closes its dialog; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public AroundDialogDismissListener(WeShopAroundView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
