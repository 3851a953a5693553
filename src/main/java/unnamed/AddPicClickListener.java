package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.io.Serializable;

public final class AddPicClickListener
  implements View.OnClickListener
{
  final WeShopEvaluationView evaluationView;
  
  public AddPicClickListener(WeShopEvaluationView paramWeShopEvaluationView)
  {
    evaluationView = paramWeShopEvaluationView;
  }
  
  public final void onClick(View paramView)
  {
    // Needs at least one cover; the first one is passed with the current selection, and the result
    // returns under request code 60234.
    if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0)
    {
      Intent localIntent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 200007;
      localIntent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(evaluationView).get(0));
      localIntent.putExtra("ActionItem", localActionItem);
      localIntent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
      WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(localIntent, 60234);
    }
    else
    {
      // Without a cover only a message is shown, posted to the UI handler.
      WeShopEvaluationView.getUiHandler(evaluationView).post(new AddPicPostRunnable(this));
    }
  }
}
