/*
 * Loads images into ImageView objects off the main thread and keeps every decoded bitmap in an
 * in-memory map keyed by URL. loadImage tags the view with the URL and serves a cached bitmap at
 * once. Otherwise it shows the placeholder and queues a job on a three-thread pool. The job
 * fetches from the network or a media store thumbnail, optionally scales the image, caches it and
 * posts it to the main looper, where the tag check keeps a recycled view from showing a stale
 * image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步载入网络图片到ImageView, 载入的图片保存在内存中
 */
public final class ImageLoader
{
	/**
	 * Entries are never removed. Access is synchronized on the map because pool threads and
	 * callers both use it.
	 */
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/**
	 * At most three loads run at once; further requests wait in the executor's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context)
	{
	}

	/**
	 * 载入图片
	 * 
	 * @param placeholder
	 *            载入前显示的图片, 可为null
	 * @param width
	 *            显示宽度, 0为原尺寸
	 * @param height
	 *            显示高度, 0为原尺寸
	 * @param format
	 *            图片格式, 可为null
	 * @param source
	 *            图片来源, 0为网络, 5为媒体库中的图片 (url是它的编号), 载入缩略图
	 */
	public void loadImage(final Context context, final String url, final ImageView imageView, Bitmap placeholder,
			final int width, final int height, String format, final int source)
	{
		// The tag is set before any early return, so a later load of a different URL into the same
		// view takes precedence.
		imageView.setTag(url);
		Bitmap cached;
		synchronized (cache) {
			cached = cache.get(url);
		}
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// The width, height and format arguments are not consulted for a cache hit; a bitmap is
		// cached under its URL only.
		if (placeholder != null)
			imageView.setImageBitmap(placeholder);
		// A null or empty URL stops after the placeholder: no job is queued and nothing is cached.
		if (url == null || url.equals(""))
			return;
		executor.execute(new Runnable() {
			public void run() {
				try {
					// For source 5 the url is parsed as a media store image ID, so "42" loads the
					// mini thumbnail of image 42. A non-numeric string throws
					// NumberFormatException, which is logged.
					Bitmap bitmap = source == 5 ? MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url),
							MediaStore.Images.Thumbnails.MINI_KIND, null) : HttpClient.getBitmap(context, url);
					// Scaling happens only when both dimensions are positive, and it sets exactly
					// that size without keeping the aspect ratio.
					if (bitmap != null && width > 0 && height > 0)
						bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
					final Bitmap result = bitmap;
					// A null result is stored but reads back as a miss, so the next call tries
					// again.
					synchronized (cache) {
						cache.put(url, result);
					}
					handler.post(new Runnable() {
						public void run() {
							// A recycled view may by now show another url.
							if (url.equals(imageView.getTag()))
								imageView.setImageBitmap(result);
						}
					});
				} catch (Exception e) {
					ApiClient.logDebug("ImageLoader", url + ": " + e);
				}
			}
		});
	}
}
