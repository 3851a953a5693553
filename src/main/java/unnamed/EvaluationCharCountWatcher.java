package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

/**
 * Updates the counter text after every edit.
 */
public final class EvaluationCharCountWatcher
  implements TextWatcher
{
  private WeShopEvaluationView evaluationView;
  
  public EvaluationCharCountWatcher(WeShopEvaluationView paramWeShopEvaluationView)
  {
    evaluationView = paramWeShopEvaluationView;
  }
  
  public final void afterTextChanged(Editable paramEditable)
  {
    // characters left out of 140
    int i = 140 - paramEditable.length();
    // Can go negative: 150 characters give -10; every # in the template string becomes the count.
    WeShopEvaluationView.getCountText(evaluationView).setText(WeShopEvaluationView.getActivity(evaluationView).getString(R.string.evaluation_count).replace("#", String.valueOf(i)));
  }
  
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
