/*
 * Runs on the UI thread after a comment post succeeds: shows evaluation_done, sets result code 222
 * on the activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class CommentPostedRunnable
  implements Runnable
{
  private SubmitTask outer;
  
  CommentPostedRunnable(SubmitTask task)
  {
    outer = task;
  }
  
  public final void run()
  {
    Toast.makeText(WeShopEvaluationView.getActivity(outer.outer.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(outer.outer.evaluationView).setResult(222);
    WeShopEvaluationView.getActivity(outer.outer.evaluationView).finish();
  }
}
