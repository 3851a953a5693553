/*
 * Shows the message of a failed order-finish status from SubmitTask through the evaluation view's
 * message helper after it is posted to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class ShowStatusErrorRunnable
  implements Runnable
{
  private SubmitTask outer;
  private ActionResult response;
  
  ShowStatusErrorRunnable(SubmitTask task, ActionResult result)
  {
    outer = task;
    response = result;
  }
  
  public final void run()
  {
    WeShopEvaluationView.showMessage(outer.outer.evaluationView, WeShopEvaluationView.getActivity(outer.outer.evaluationView), response.message);
  }
}
