/*
 * Shows the message of an exception caught by SubmitTask through the evaluation view's message
 * helper, on the thread whose handler it is posted to.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class ShowExceptionRunnable
  implements Runnable
{
  private SubmitTask outer;
  private Exception error;
  
  ShowExceptionRunnable(SubmitTask task, Exception e)
  {
    outer = task;
    error = e;
  }
  
  public final void run()
  {
    WeShopEvaluationView.showMessage(outer.outer.evaluationView, WeShopEvaluationView.getActivity(outer.outer.evaluationView), error.getMessage());
  }
}
