/*
 * Refresh callback that reloads the evaluation view's data with the load parameter the view
 * already holds.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

public final class EvaluationRefresher
  implements RefreshCallback
{
  private WeShopEvaluationView evaluationView;
  
  public EvaluationRefresher(WeShopEvaluationView view)
  {
    evaluationView = view;
  }
  
  @Override
  public final void refresh()
  {
    WeShopEvaluationView.loadData(evaluationView, WeShopEvaluationView.getLoadParam(evaluationView));
  }
}
