/*
 * Downloads the full image for a SourceID on a background thread and saves it as PNG in the app's
 * external pictures directory. It then shows a long toast on the main thread. doInBackground
 * returns the saved path, or null on failure, and onPostExecute picks the message from that.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralrotra.client3316484.ImageViewerActivity;
import cn.ralrotra.client3316484.R;

/**
 * 保存图片: 下载SourceID的图片, 存入程序的图片目录, 提示保存的位置
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, String>
{
	private ImageViewerActivity activity;
	private String sourceId;

	public ImageLoadTask(ImageViewerActivity activity, String sourceId)
	{
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String url = ApiClient.getSizedImageUrl(activity, sourceId, 0, 0);
		try {
			Bitmap bitmap = HttpClient.getBitmap(activity, url);
			// The file name is the hash of the URL plus ".png", so saving the same image again
			// overwrites the earlier file.
			File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), DisplayUtil.hash(url) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			// The image is re-encoded as lossless PNG whatever format was downloaded; the quality
			// value has no effect for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getPath();
		} catch (Exception e) {
			ApiClient.logDebug("ImageLoadTask", url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String path)
	{
		Toast.makeText(activity, path == null ? activity.getString(R.string.image_save_failed)
				: activity.getString(R.string.image_saved, path), Toast.LENGTH_LONG).show();
	}
}
