/*
 * Fetches an image on a background thread and, back on the UI thread, sets it as a view's
 * background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;

/**
 * 载入图片作为视图的背景
 */
public final class ViewBackgroundTask extends AsyncTask
{
	private BaseActivity activity;
	private View view;
	private String url;

	public ViewBackgroundTask(BaseActivity activity, View view, String url)
	{
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	protected final Object doInBackground(Object params[])
	{
		try {
			return HttpClient.getBitmap(activity, ApiClient.getSizedImageUrl(activity, url, 0, 0));
		} catch (Exception e) {
			ApiClient.logDebug("ViewBackgroundTask", url + ": " + e);
			return null;
		}
	}

	protected final void onPostExecute(Object bitmap)
	{
		// A null result leaves the view's current background in place.
		if (bitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
	}
}
