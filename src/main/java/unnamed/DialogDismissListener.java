package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3316484.MyCouponActivity;

/**
 * Closes the dialog and then reloads the coupon list.
 */
public final class DialogDismissListener implements View.OnClickListener
{
  private Dialog dialog;
  private MyCouponActivity activity;

  public DialogDismissListener(MyCouponActivity paramMyCouponActivity, Dialog paramDialog)
  {
    this.activity = paramMyCouponActivity;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    // Runs after dismiss, so the reloaded list is not drawn under an open dialog.
    MyCouponActivity.reload(this.activity);
  }
}
