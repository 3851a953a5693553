/*
 * Slides a page by a distance in fixed-size steps. The background thread publishes one progress
 * update per step, 10 ms apart, and each update on the UI thread moves the activity by one step,
 * shortening the last so the total matches. The activity is flagged animating from onPreExecute
 * until onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3316484.BaseActivity;

public final class PageSlideTask extends AsyncTask<Integer, Integer, Void> {
    private BaseActivity activity;

    public PageSlideTask(BaseActivity activity) {
        this.activity = activity;
    }

    protected final Void doInBackground(Integer... params) {
        // Ceiling of distance over step size: 25 by step 10 gives 2, and the remainder adds 1, so
        // 3 steps.
        int steps = params[0].intValue() / Math.abs(params[1].intValue());
        if (params[0].intValue() % Math.abs(params[1].intValue()) != 0) {
            steps++;
        }
        
        for (int i = 0; i < steps; i++) {
            publishProgress(new Integer[]{params[0], params[1], Integer.valueOf(i + 1)});
            // a pause between the steps, so the page slides
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected final void onPostExecute(Void result) {
        BaseActivity.setAnimating(this.activity, false);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Integer... progress) {
        // Step 3 of 25 by 10: moved is 30 and remaining is -5, so the last move is 10 - 5 = 5, or
        // -5 for a step of -10.
        int moved = Math.abs(progress[1].intValue()) * progress[2].intValue();
        int remaining = progress[0].intValue() - moved;
        
        int step;
        if (progress[1].intValue() < 0) {
            step = remaining > 0 ? progress[1].intValue() : -(Math.abs(progress[1].intValue()) - Math.abs(remaining));
        } else {
            step = remaining > 0 ? progress[1].intValue() : Math.abs(progress[1].intValue()) - Math.abs(remaining);
        }
        
        BaseActivity.moveBy(this.activity, step);
    }

    protected final void onPreExecute() {
        BaseActivity.setAnimating(this.activity, true);
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
