package unnamed;

import android.view.View;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * Takes the pictures picked in the screen opened for request 60234 and starts uploads for those
 * not yet finished.
 */
public final class PicResultHandler
  implements ActivityResultListener
{
  private WeShopEvaluationView evaluationView;
  
  public PicResultHandler(WeShopEvaluationView paramWeShopEvaluationView)
  {
    evaluationView = paramWeShopEvaluationView;
  }
  
  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only result code 50000 for request 60234 is handled; anything else leaves the view
    // untouched.
    if ((paramInt1 == 60234) && (paramInt2 == 50000))
    {
      ArrayList localArrayList = paramIntent.getParcelableArrayListExtra("SelectedPics");
      // A missing extra keeps the previous selection.
      if (localArrayList != null) {
        WeShopEvaluationView.setSelectedPics(evaluationView, localArrayList);
      }
      // The grid is shown only with more than one picture; one or none brings back the add view.
      if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1)
      {
        WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.GONE);
        WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.VISIBLE);
        WeShopEvaluationView.setPicAdapter(evaluationView, new WeShopEvaluationAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
        WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getContentLayout(evaluationView).getLayoutParams();
        // Rule 3 is RelativeLayout.BELOW.
        localLayoutParams.addRule(3, R.id.evaluation_pics);
        WeShopEvaluationView.getContentLayout(evaluationView).setLayoutParams(localLayoutParams);
        paramInt1 = 0;
        for (;;)
        {
          // Stops before the last adapter position; earlier pictures whose progress is not 100
          // each get a PhotoUploadTask.
          if (paramInt1 >= WeShopEvaluationView.getPicAdapter(evaluationView).getCount() - 1) {
            break;
          }
          if (WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(paramInt1).progress != 100)
          {
            PhotoUploadTask localPhotoUploadTask = new PhotoUploadTask(evaluationView, paramInt1);
            if (Build.VERSION.SDK_INT >= 11) {
              // The uploads share AsyncTask's pool, so they run side by side rather than on the
              // serial default, and no thread outlives them there.
              localPhotoUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
              localPhotoUploadTask.execute(new Void[0]);
            }
          }
          paramInt1 += 1;
        }
      }
      else
      {
        WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.VISIBLE);
        WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.GONE);
      }
    }
  }
}
