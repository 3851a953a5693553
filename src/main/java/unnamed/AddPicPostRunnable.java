/*
 * Shows the album_no_photos string through the evaluation view's message helper;
 * AddPicClickListener posts it when there is no cover to pick from.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class AddPicPostRunnable
  implements Runnable
{
  private AddPicClickListener outer;
  
  AddPicPostRunnable(AddPicClickListener listener)
  {
    outer = listener;
  }
  
  public final void run()
  {
    WeShopEvaluationView.showMessage(outer.evaluationView, WeShopEvaluationView.getActivity(outer.evaluationView), WeShopEvaluationView.getActivity(outer.evaluationView).getString(R.string.album_no_photos));
  }
}
