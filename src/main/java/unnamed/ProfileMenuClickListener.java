package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

public final class ProfileMenuClickListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  private CharSequence[] items;
  private ActionResult menuData;
  private PersonDetailPageView pageView;

  public ProfileMenuClickListener(PersonDetailPageView view, ActionResult actionResult, Context context, CharSequence[] items)
  {
    this.pageView = view;
    this.menuData = actionResult;
    this.context = context;
    this.items = items;
  }

  /**
   * Indices below actions.size() open that action. The index equal to the size is the extra entry
   * after them, run on a new thread unless the result is loaded. Higher indices do nothing.
   */
  public final void onClick(DialogInterface dialog, int which) {
    if (which < this.menuData.items.size())
      ActionRouter.openAction(this.context, this.menuData.items.get(which), null);
    else if ((which == this.menuData.items.size()) && (!this.menuData.loaded))
      new Thread(PersonDetailPageView.getReloadTask(this.pageView)).start();
  }
}
