/*
 * Loads the splash image in the background and shows it. loadBitmap reads a cached PNG from the
 * app's private files when one exists for the URL. Otherwise it downloads the image, scales it to
 * 60% of the screen width with the same aspect ratio, and caches the result. onPostExecute shows
 * any bitmap, adds a SplashIconClickListener when the content's link mode is 0, and marks the
 * splash loaded. It counts down main's latch whether or not a bitmap came back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3316484.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 下载缩略图并显示,点击图片处理
 * 
 */
public final class SplashIconLoadTask extends AsyncTask {

	/**
	 * 后台工作
	 */
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	/**
	 * 后台工作结束
	 */
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			// The click listener is attached only when linkMode is 0.
			if (main.getContent(activity).splash.linkMode == 0){
				imageView.setOnClickListener(new SplashIconClickListener(this));
			}
			main.setSplashLoaded(activity, true);
		}
		main.getLatch().countDown();
	}

	/**
	 * 带有四个参数的构造方法
	 * 
	 * @param activity
	 *            main类型的参数
	 * @param context
	 *            环境
	 * @param imageView
	 *            图像
	 * @param items
	 *            目录列表
	 */
	public SplashIconLoadTask(main activity, Context context, ImageView imageView,
			ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	/**
	 * 载入图像
	 * 
	 * @param params
	 *            参数列表
	 */
	private Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			String url = params[0];
			// The cache name comes from a hash of the URL, so a different URL gets its own file.
			String cacheFile = "ZHUI_ICONCACHE_"+DisplayUtil.hash(url)+".png";
			if (activity.getFileStreamPath(cacheFile).exists()) {
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(cacheFile).getAbsolutePath());
			} else {
				Bitmap downloaded = HttpClient.getBitmap(context, url);
				int height = downloaded.getHeight();
				int width = downloaded.getWidth();
				int screenWidth = activity.getWindowManager().getDefaultDisplay()
						.getWidth();
				int scaledWidth = screenWidth * 60 / 100;
				// Example: on a 1080-pixel-wide screen, a 400x200 image gives width 648 and height
				// 648*200/400 = 324. Integer division truncates, and a zero width throws.
				int scaledHeight = scaledWidth * height / width;
				bitmap = Bitmap.createScaledBitmap(downloaded, scaledWidth, scaledHeight, true);
				// The full-size download is released once the scaled copy exists.
				downloaded.recycle();
				try (FileOutputStream out = activity.openFileOutput(cacheFile, Context.MODE_PRIVATE)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90,
							out);
				}
			}
		} catch (Exception e) {
			// A failure while writing the cache still returns the scaled bitmap; earlier failures
			// return null.
			e.printStackTrace();
		}
		return bitmap;
	}

	ArrayList items;	// 目录列表
	final main activity;
	private Context context;	// 环境
	private ImageView imageView;	// 图像
}
