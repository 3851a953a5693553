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
  
  ScrollAnimTask(WeShopDetailPageView paramWeShopDetailPageView)
  {
    pageView = paramWeShopDetailPageView;
  }
  
  private Void scrollAnimation(Integer... paramVarArgs)
  {
    if (paramVarArgs.length == 2)
    {
      // Tick count rounds up: a height of 300 with step 22 gives 13 ticks plus one for the
      // remainder, 14 in all.
      int j = paramVarArgs[0].intValue() / Math.abs(paramVarArgs[1].intValue());
      if (paramVarArgs[0].intValue() % Math.abs(paramVarArgs[1].intValue()) != 0) {
        j += 1;
      }
      int i = 0;
      while (i < j)
      {
        publishProgress(new Integer[] { paramVarArgs[0], paramVarArgs[1], Integer.valueOf(i + 1) });
        try
        {
          Thread.sleep(2L);
        }
        catch (InterruptedException localInterruptedException1)
        {
          localInterruptedException1.printStackTrace();
        }
        i += 1;
      }
      // Bounce: a tenth of the distance in quarter steps, back then forth; 300 with step 15 gives
      // 30 px as ten ticks of 3.
      if (paramVarArgs[1].intValue() > 0)
      {
        i = paramVarArgs[0].intValue() * 10 / 100;
        j = i / Math.abs(paramVarArgs[1].intValue() / 4);
        if (i % Math.abs(paramVarArgs[1].intValue() / 4) != 0) {
          j += 1;
        }
        int k = 0;
        while (k < j)
        {
          publishProgress(new Integer[] { Integer.valueOf(i), Integer.valueOf(-paramVarArgs[1].intValue() / 4), Integer.valueOf(k + 1) });
          try
          {
            Thread.sleep(20L);
          }
          catch (InterruptedException localInterruptedException2)
          {
            localInterruptedException2.printStackTrace();
          }
          k += 1;
        }
        k = 0;
        while (k < j)
        {
          publishProgress(new Integer[] { Integer.valueOf(i), Integer.valueOf(paramVarArgs[1].intValue() / 4), Integer.valueOf(k + 1) });
          try
          {
            Thread.sleep(10L);
          }
          catch (InterruptedException localInterruptedException3)
          {
            localInterruptedException3.printStackTrace();
          }
          k += 1;
        }
      }
    }
    return null;
  }
  
  protected final Void doInBackground(Integer... paramVarArgs)
  {
    scrollAnimation(paramVarArgs);
    return null;
  }
  
  protected final void onPostExecute(Void paramVoid)
  {
    // The flag is read before it is flipped: a false flag ends with the layout invisible.
    if (!WeShopDetailPageView.isSkuPanelHidden(pageView).booleanValue()) {
      WeShopDetailPageView.getSkuPanel(pageView).setVisibility(View.INVISIBLE);
    }
    WeShopDetailPageView.setSkuPanelHidden(pageView, Boolean.valueOf(!WeShopDetailPageView.isSkuPanelHidden(pageView).booleanValue()));
    WeShopDetailPageView.setAnimating(pageView, false);
    super.onPostExecute(paramVoid);
  }
  
  protected final void onProgressUpdate(Integer... paramVarArgs)
  {
    // Each tick moves one full step, except the last, which moves only what is left: 300 with -22,
    // tick 14 moves -14.
    int j = Math.abs(paramVarArgs[1].intValue()) * paramVarArgs[2].intValue();
    int i = paramVarArgs[0].intValue() - j;
    if (paramVarArgs[1].intValue() < 0)
    {
      if (i > 0) {
        j = paramVarArgs[1].intValue();
      } else {
        j = -(Math.abs(paramVarArgs[1].intValue()) - Math.abs(i));
      }
    }
    else if (i > 0) {
      j = paramVarArgs[1].intValue();
    } else {
      j = Math.abs(paramVarArgs[1].intValue()) - Math.abs(i);
    }
    WeShopDetailPageView.moveExpandLayout(pageView, j);
  }
  
  protected final void onPreExecute()
  {
    // Set here and cleared in onPostExecute, so ExpandClickListener ignores clicks in between.
    WeShopDetailPageView.setAnimating(pageView, true);
    // onPreExecute runs on the UI thread, so this raises that thread's priority.
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
