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
	protected final Object doInBackground(Object aobj[]) {
		// Only the first string, the image URL, is used.
		return loadBitmap((String[]) aobj);
	}

	/**
	 * 后台工作结束
	 */
	protected final void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		if (bitmap != null) {
			imageView.setImageBitmap((Bitmap) obj);
			// The click listener is attached only when clickMode is 0.
			if (main.getContent(activity).splash.linkMode == 0){
				imageView.setOnClickListener(new SplashIconClickListener(this));
			}
			main.setSplashLoaded(activity, true);
		}
		// Counted down whether or not a bitmap was loaded.
		main.getLatch().countDown();
	}

	/**
	 * 带有四个参数的构造方法
	 * 
	 * @param mainactivity
	 *            main类型的参数
	 * @param context2
	 *            环境
	 * @param imageview
	 *            图像
	 * @param arraylist
	 *            目录列表
	 */
	public SplashIconLoadTask(main mainactivity, Context context2, ImageView imageview,
			ArrayList arraylist) {
		activity = mainactivity;
		context = context2;
		imageView = imageview;
		items = arraylist;
	}

	/**
	 * 载入图像
	 * 
	 * @param as
	 *            参数列表
	 */
	private Bitmap loadBitmap(String... as) {
		Bitmap bitmap = null;
		// Any exception, including division by zero for a zero-width image, makes this return
		// null.
		try {
			String s = as[0];
			// The cache file name comes from a hash of the URL, so each URL maps to one private
			// file.
			String s1 = "ZHUI_ICONCACHE_"+DisplayUtil.hash(s)+".png";
			if (activity.getFileStreamPath(s1).exists()) {
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(s1).getAbsolutePath());
			} else {
				Bitmap bitmap1 = HttpClient.getBitmap(context, s);
				int i = bitmap1.getHeight();
				int j = bitmap1.getWidth();
				int k = (activity.getWindowManager()).getDefaultDisplay()
						.getWidth();
				// Scales to 60% of the screen width and keeps the aspect ratio: a 720 px screen
				// and a 200×100 source give 432×216.
				int l = k * 60 / 100;
				int i1 = l * i / j;
				bitmap = Bitmap.createScaledBitmap(bitmap1, l, i1, true);
				bitmap1.recycle();
				// The scaled bitmap is cached, so the next call skips the download. PNG ignores
				// the quality value of 90.
				try (FileOutputStream fileoutputstream = activity.openFileOutput(s1, 0)) {
					bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90,
							fileoutputstream);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return bitmap;
	}

	ArrayList items;	// 目录列表
	final main activity;
	private Context context;	// 环境
	private ImageView imageView;	// 图像
}
