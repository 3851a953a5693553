/*
 * Animates the detail page's expandable layout by publishing per-tick step sizes from a background
 * thread, which onProgressUpdate applies on the UI thread through moveExpandLayout. The task sets
 * the page's animating flag before it starts; when it finishes, it flips the sku-panel hidden flag
 * and clears animating.
 */
package unnamed;

import android.view.View;
import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * Moves the expandable layout by the given step until the distance is covered;
 * a positive step ends with a short bounce.
 */
public final class ScrollAnimTask
  extends AsyncTask<Integer, Integer, Void>
{
  private WeShopDetailPageView pageView;
  
  ScrollAnimTask(WeShopDetailPageView view)
  {
    pageView = view;
  }
  
  private Void scrollAnimation(Integer... params)
  {
    if (params.length == 2)
    {
      // The tick count is the distance divided by the step size, rounded up: distance 100 at step
      // 15 gives 6 with remainder 10, so 7 ticks.
      int ticks = params[0].intValue() / Math.abs(params[1].intValue());
      if (params[0].intValue() % Math.abs(params[1].intValue()) != 0) {
        ticks += 1;
      }
      int i = 0;
      while (i < ticks)
      {
        publishProgress(new Integer[] { params[0], params[1], Integer.valueOf(i + 1) });
        try
        {
          Thread.sleep(2L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        i += 1;
      }
      if (params[1].intValue() > 0)
      {
        // The bounce covers a tenth of the distance at a quarter of the step: 100 at 15 becomes 10
        // at 3, so 4 ticks back and 4 forward, netting zero.
        i = params[0].intValue() * 10 / 100;
        ticks = i / Math.abs(params[1].intValue() / 4);
        if (i % Math.abs(params[1].intValue() / 4) != 0) {
          ticks += 1;
        }
        int k = 0;
        while (k < ticks)
        {
          publishProgress(new Integer[] { Integer.valueOf(i), Integer.valueOf(-params[1].intValue() / 4), Integer.valueOf(k + 1) });
          try
          {
            Thread.sleep(20L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          k += 1;
        }
        k = 0;
        while (k < ticks)
        {
          publishProgress(new Integer[] { Integer.valueOf(i), Integer.valueOf(params[1].intValue() / 4), Integer.valueOf(k + 1) });
          try
          {
            Thread.sleep(10L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          k += 1;
        }
      }
    }
    return null;
  }
  
  protected final Void doInBackground(Integer... params)
  {
    scrollAnimation(params);
    return null;
  }
  
  protected final void onPostExecute(Void result)
  {
    // The panel is hidden here only if it was showing, i.e. after a collapse; an expand made it
    // visible before the task started.
    if (!WeShopDetailPageView.isSkuPanelHidden(pageView).booleanValue()) {
      WeShopDetailPageView.getSkuPanel(pageView).setVisibility(View.INVISIBLE);
    }
    WeShopDetailPageView.setSkuPanelHidden(pageView, Boolean.valueOf(!WeShopDetailPageView.isSkuPanelHidden(pageView).booleanValue()));
    WeShopDetailPageView.setAnimating(pageView, false);
    super.onPostExecute(result);
  }
  
  protected final void onProgressUpdate(Integer... params)
  {
    // The last tick is clipped to what remains: with 100 at 15, ticks 1-6 move 15 each and tick 7
    // has left = -5, so it moves 10, for 100 in total; with 100 at -22, ticks 1-4 move -22 and
    // tick 5 moves -12.
    int step = Math.abs(params[1].intValue()) * params[2].intValue();
    int left = params[0].intValue() - step;
    if (params[1].intValue() < 0)
    {
      if (left > 0) {
        step = params[1].intValue();
      } else {
        step = -(Math.abs(params[1].intValue()) - Math.abs(left));
      }
    }
    else if (left > 0) {
      step = params[1].intValue();
    } else {
      step = Math.abs(params[1].intValue()) - Math.abs(left);
    }
    WeShopDetailPageView.moveExpandLayout(pageView, step);
  }
  
  protected final void onPreExecute()
  {
    WeShopDetailPageView.setAnimating(pageView, true);
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
