/*
 * Shows a logistics result's status message through the view's message dialog;
 * LogisticDateRefresher posts this runnable to the UI handler when the status fails.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

final class LogisticViewUpdater implements Runnable
{
  private LogisticDateRefresher refresher;

  LogisticViewUpdater(LogisticDateRefresher refresher)
  {
    this.refresher = refresher;
  }

  @Override
  public final void run()
  {
    WeShopLogisticView.showMessage(this.refresher.parent.parent.logisticView, WeShopLogisticView.getActivity(this.refresher.parent.parent.logisticView), this.refresher.result.status.message);
  }
}
