/*
 * Dialog button handler that only dismisses the dialog; the evaluation view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

public final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  public DismissClickListener(WeShopEvaluationView view) {}
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
