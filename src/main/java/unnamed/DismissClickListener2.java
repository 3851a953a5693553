package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

public final class DismissClickListener2
  implements DialogInterface.OnClickListener
{
  public DismissClickListener2(WeShopLogisticView paramWeShopLogisticView)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Dismisses the dialog for any button. The constructor keeps no reference.
    paramDialogInterface.dismiss();
  }
}
