/*
 * Submit button handler of the evaluation view: it hides the keyboard and shows evaluation_empty
 * when the view reports nothing to submit. Otherwise it joins the uploaded picture ids and hands
 * them to a SubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

public final class SubmitClickListener
  implements View.OnClickListener
{
  final ActionItem actionItem;
  final WeShopEvaluationView evaluationView;
  
  public SubmitClickListener(WeShopEvaluationView view, ActionItem item)
  {
    evaluationView = view;
    actionItem = item;
  }
  
  public final void onClick(View v)
  {
    WeShopEvaluationView.getInputManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(evaluationView).getWindowToken(), 0);
    if (!WeShopEvaluationView.canSubmit(evaluationView))
    {
      Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), R.string.evaluation_empty, Toast.LENGTH_SHORT).show();
    }
    else
    {
      String picIds = "";
      int i = 0;
      // Each upload contributes the id of its first picture plus a comma, so ids 5 and 9 give
      // "5,9," and no uploads give an empty string.
      while (i < WeShopEvaluationView.getUploadedPics(evaluationView).size())
      {
        StringBuilder builder = new StringBuilder();
        builder.append(picIds);
        builder.append(WeShopEvaluationView.getUploadedPics(evaluationView).get(i).pics.get(0).id);
        builder.append(",");
        picIds = builder.toString();
        i += 1;
      }
      new Thread(new SubmitTask(this, picIds)).start();
    }
  }
}
