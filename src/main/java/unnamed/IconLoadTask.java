/*
 * Background loader for the HTML-mode ad icon. doInBackground takes the URL as params[0] and
 * returns a Bitmap from a private-file cache or from the network; onPostExecute then shows it on
 * the main thread. A shown icon becomes clickable only when linkMode is 0, and it marks the
 * activity finished. The ready latch is counted down once whether or not an icon was loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3316484.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
	private Context context;
	private ImageView imageView;

	protected final Object doInBackground(Object[] params) {
		return decodeIcon((String[]) params);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
			if (activity.advInfo.linkMode == 0)
				this.imageView.setOnClickListener(new IconClickListener(this));
			HtmlModeActivity.setFinished(activity,true);
		}
		HtmlModeActivity.getReadyLatch().countDown();
	}

	/**
	 * Package-visible so IconClickListener can open the first item and reach the activity.
	 */
	ArrayList items;
	final HtmlModeActivity activity;

	public IconLoadTask(HtmlModeActivity activity,
			Context context, ImageView imageView, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	// Loads the icon from the local cache, or downloads, scales and caches it.
	private Bitmap decodeIcon(String... params) {
		Bitmap icon = null;
		try {
			String url = params[0];
			// The cache name comes from a hash of the URL, so the same URL always maps to the same
			// private file.
			String cacheFile = "ZHUI_ICONCACHE_"
					+ DisplayUtil.hash(url) + ".png";
			if (activity.getFileStreamPath(cacheFile).exists()) {
				icon = BitmapFactory
						.decodeFile(activity.getFileStreamPath(cacheFile)
								.getAbsolutePath());
			} else {
				Bitmap downloaded = HttpClient.getBitmap(this.context, url);
				int height = downloaded.getHeight();
				int width = downloaded.getWidth();
				// Target width is 60% of the display width, and the height keeps the aspect ratio.
				// For example, a 400x200 image on a 1080 px display gives width 648 and height
				// 200*648/400 = 324.
				int scaledWidth = activity.getWindowManager().getDefaultDisplay()
						.getWidth()
						* 6
						/ 10;
				icon = Bitmap.createScaledBitmap(downloaded, scaledWidth, height
						* scaledWidth / width, true);
				// Only the scaled copy is kept; the downloaded original is recycled once scaled.
				downloaded.recycle();
				try (FileOutputStream fos = activity.openFileOutput(
						cacheFile, Context.MODE_PRIVATE)) {
					// Saved as PNG, which is lossless, so the quality value 90 has no effect.
					icon.compress(Bitmap.CompressFormat.PNG, 90,
							fos);
				}
			}
		} catch (Exception e) {
			// Any download, decode or write failure is only logged. The method returns whatever
			// icon was set by then, which may be null.
			e.printStackTrace();
		}
		return icon;
	}
}
