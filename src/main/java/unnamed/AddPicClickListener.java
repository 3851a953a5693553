/*
 * Handles taps on the evaluation view's add-picture control: with at least one cover entry it
 * opens BaseActivity for picking, passing the first cover, an action of type 200007 and the
 * current selection; with none it posts a no-photos message to the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;


public final class AddPicClickListener
  implements View.OnClickListener
{
  final WeShopEvaluationView evaluationView;
  
  public AddPicClickListener(WeShopEvaluationView view)
  {
    evaluationView = view;
  }
  
  public final void onClick(View v)
  {
    if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0)
    {
      Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 200007;
      intent.putExtra("CoverInfo", WeShopEvaluationView.getCoverList(evaluationView).get(0));
      intent.putExtra("ActionItem", actionItem);
      intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
      // Request code 60234 is the one PicResultHandler matches when the picker returns.
      WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, 60234);
    }
    else
    {
      WeShopEvaluationView.getUiHandler(evaluationView).post(new AddPicPostRunnable(this));
    }
  }
}
