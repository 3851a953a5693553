/*
 * Runs on the UI thread after the order-finish request succeeds: shows evaluation_done, sets
 * result code 60235 on the activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class OrderEvaluatedRunnable
  implements Runnable
{
  private SubmitTask outer;
  
  OrderEvaluatedRunnable(SubmitTask task)
  {
    outer = task;
  }
  
  public final void run()
  {
    Toast.makeText(WeShopEvaluationView.getActivity(outer.outer.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(outer.outer.evaluationView).setResult(60235);
    WeShopEvaluationView.getActivity(outer.outer.evaluationView).finish();
  }
}
