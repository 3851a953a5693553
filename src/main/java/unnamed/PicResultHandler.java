/*
 * Handles the return from the picture picker started with request code 60234. When the result code
 * is 50000, it stores the returned selection on the evaluation view. It then either shows the
 * picture grid with a fresh adapter and starts uploads for unfinished entries, or shows the
 * add-picture control again.
 */
package unnamed;

import android.view.View;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicResultHandler
  implements ActivityResultListener
{
  private WeShopEvaluationView evaluationView;
  
  public PicResultHandler(WeShopEvaluationView view)
  {
    evaluationView = view;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && (resultCode == 50000))
    {
      ArrayList pics = data.getParcelableArrayListExtra("SelectedPics");
      // A missing extra keeps the earlier selection, which still decides the layout below.
      if (pics != null) {
        WeShopEvaluationView.setSelectedPics(evaluationView, pics);
      }
      // More than one entry switches to the grid; with one or none, the add-picture control is
      // shown instead.
      if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1)
      {
        WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.GONE);
        WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.VISIBLE);
        WeShopEvaluationView.setPicAdapter(evaluationView, new WeShopEvaluationAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
        WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopEvaluationView.getContentLayout(evaluationView).getLayoutParams();
        // Anchors the content layout below the evaluation_pics view once the grid is visible.
        params.addRule(RelativeLayout.BELOW, R.id.evaluation_pics);
        WeShopEvaluationView.getContentLayout(evaluationView).setLayoutParams(params);
        int i = 0;
        for (;;)
        {
          // The loop visits positions 0 to count-2, so the adapter's last position never gets an
          // upload.
          if (i >= WeShopEvaluationView.getPicAdapter(evaluationView).getCount() - 1) {
            break;
          }
          // Entries whose progress is already 100 are skipped; each other entry gets its own
          // PhotoUploadTask for index i.
          if (WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(i).progress != 100)
          {
            PhotoUploadTask uploadTask = new PhotoUploadTask(evaluationView, i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              // The uploads share AsyncTask's pool, so they run side by side rather than on the
              // serial default, and no thread outlives them there.
              uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
              uploadTask.execute(new Void[0]);
            }
          }
          i += 1;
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
