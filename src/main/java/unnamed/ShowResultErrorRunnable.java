/*
 * Shows the status message of a failed comment post from SubmitTask through the evaluation view's
 * message helper, once posted to the view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class ShowResultErrorRunnable
  implements Runnable
{
  private SubmitTask outer;
  private QueryResponse response;
  
  ShowResultErrorRunnable(SubmitTask task, QueryResponse queryResponse)
  {
    outer = task;
    response = queryResponse;
  }
  
  public final void run()
  {
    WeShopEvaluationView.showMessage(outer.outer.evaluationView, WeShopEvaluationView.getActivity(outer.outer.evaluationView), response.status.message);
  }
}
