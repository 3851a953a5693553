package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class ShowResultErrorRunnable
  implements Runnable
{
  private SubmitTask outer;
  private QueryResponse response;
  
  ShowResultErrorRunnable(SubmitTask paramSubmitTask, QueryResponse paramQueryResponse)
  {
    outer = paramSubmitTask;
    response = paramQueryResponse;
  }
  
  /**
   * Shows the status message of the failed comment response on the UI thread.
   */
  public final void run()
  {
    WeShopEvaluationView.showMessage(outer.outer.evaluationView, WeShopEvaluationView.getActivity(outer.outer.evaluationView), response.status.message);
  }
}
