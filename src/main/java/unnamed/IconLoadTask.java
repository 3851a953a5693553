package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3316484.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads an icon in the background and shows it. It always releases the ready latch when done.
 */
public final class IconLoadTask extends AsyncTask
{
	private Context context;
	private ImageView imageView;

	protected final Object doInBackground(Object[] params) {
		return decodeIcon((String[]) params);
	}

	protected final void onPostExecute(Object result) {
		Bitmap localBitmap = (Bitmap) result;
		// A null bitmap leaves the image view and the finished flag untouched.
		if (localBitmap != null) {
			this.imageView.setImageBitmap(localBitmap);
			// The click listener is attached only when the link mode is 0.
			if (activity.advInfo.linkMode == 0)
				this.imageView.setOnClickListener(new IconClickListener(this));
			HtmlModeActivity.setFinished(activity,true);
		}
		// Counted down on failure too, so waiters on the latch are never left blocked.
		HtmlModeActivity.getReadyLatch().countDown();
	}

	ArrayList items;
	final HtmlModeActivity activity;

	public IconLoadTask(HtmlModeActivity paramHtmlModeActivity,
			Context paramContext, ImageView paramImageView, ArrayList paramArrayList) {
		this.activity = paramHtmlModeActivity;
		this.context = paramContext;
		this.imageView = paramImageView;
		this.items = paramArrayList;
	}

	// Loads the icon from the local cache, or downloads, scales and caches it.
	private Bitmap decodeIcon(String... params) {
		Bitmap localObject = null;
		try {
			String str = params[0];
			String localFile = "ZHUI_ICONCACHE_"
					+ DisplayUtil.hash(str) + ".png";
			if (activity.getFileStreamPath(localFile).exists()) {
				localObject = BitmapFactory
						.decodeFile(activity.getFileStreamPath(localFile)
								.getAbsolutePath());
			} else {
				Bitmap localBitmap = HttpClient.getBitmap(this.context, str);
				int height = localBitmap.getHeight();
				int width = localBitmap.getWidth();
				// The width is 60% of the display and the aspect ratio is kept. A 720 px display
				// scales a 200x100 image to 432x216.
				int i = activity.getWindowManager().getDefaultDisplay()
						.getWidth()
						* 6
						/ 10;
				localObject = Bitmap.createScaledBitmap(localBitmap, i, height
						* i / width, true);
				localBitmap.recycle();
				try (FileOutputStream fos = activity.openFileOutput(
						localFile, Context.MODE_PRIVATE)) {
					((Bitmap) localObject).compress(Bitmap.CompressFormat.PNG, 90,
							fos);
				}
			}
		} catch (Exception e) {
			// Any failure returns whatever bitmap was made so far, possibly null.
			e.printStackTrace();
		}
		return localObject;
	}
}
