/*
 * Click listener for a dialog shown over the coupon activity. It dismisses that dialog and then
 * reloads the activity, in that order, so the reload runs after the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener
{
  private Dialog dialog;
  private MyCouponActivity activity;

  public DialogDismissListener(MyCouponActivity couponActivity, Dialog shownDialog)
  {
    this.activity = couponActivity;
    this.dialog = shownDialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
    MyCouponActivity.reload(this.activity);
  }
}
