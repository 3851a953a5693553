/*
 * Updates the evaluation view's counter text after each edit with the number of characters still
 * allowed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

public final class EvaluationCharCountWatcher
  implements TextWatcher
{
  private WeShopEvaluationView evaluationView;
  
  public EvaluationCharCountWatcher(WeShopEvaluationView view)
  {
    evaluationView = view;
  }
  
  public final void afterTextChanged(Editable s)
  {
    // characters left out of 140
    int remaining = 140 - s.length();
    // Every # in evaluation_count is replaced, and text over 140 characters shows a negative
    // count, e.g. 150 characters gives -10.
    WeShopEvaluationView.getCountText(evaluationView).setText(WeShopEvaluationView.getActivity(evaluationView).getString(R.string.evaluation_count).replace("#", String.valueOf(remaining)));
  }
  
  public final void beforeTextChanged(CharSequence s, int start, int before, int count) {}
  
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
