/*
 * Performs HTTP requests over HttpURLConnection and turns the replies into JSONObject or Bitmap
 * values. request does GETs with an optional file cache in the app cache directory, keyed by a
 * hash of the URL; getBitmap uses the same private download path. post sends a form-encoded body.
 * uploadFiles builds a multipart body in memory, then streams it in 8 KB chunks while reporting
 * progress to an adapter through a handler. Every connection uses a 15 s connect and 30 s read
 * timeout, turns any status other than 200 into an IOException and is disconnected in a finally
 * block.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求: JSON回复与图片
 */
public final class HttpClient
{
	/**
	 * GET请求, 返回JSON回复
	 * 
	 * @param cacheTime
	 *            缓存秒数
	 * @param useCache
	 *            是否使用缓存
	 * @param passport
	 *            帐号请求: 回复不缓存
	 */
	public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean passport)
			throws IOException, org.json.JSONException
	{
		// The cache file is "http_" plus DisplayUtil.hash of the URL, so each URL maps to one
		// file; the file is written only for a cacheable reply.
		File cache = new File(context.getCacheDir(), "http_" + DisplayUtil.hash(url));
		// Caching is off when the caller disables it, for passport requests, or when cacheTime is
		// zero or negative.
		boolean cacheable = useCache && !passport && cacheTime > 0;
		// A fresh hit returns the file without any network call. For example, with cacheTime 60 a
		// file modified 59999 ms ago is used and one modified 60000 ms ago is refetched. The long
		// multiplication keeps a large cacheTime from overflowing int.
		if (cacheable && cache.exists() && System.currentTimeMillis() - cache.lastModified() < cacheTime * 1000L)
			return new JSONObject(new String(read(new FileInputStream(cache)), "UTF-8"));
		ApiClient.logDebug("HttpClient", url);
		byte[] body = download(url);
		// The body is parsed before it is written, so a reply that is not valid JSON throws and
		// never reaches the cache.
		JSONObject json = new JSONObject(new String(body, "UTF-8"));
		if (cacheable) {
			FileOutputStream out = new FileOutputStream(cache);
			out.write(body);
			out.close();
		}
		return json;
	}

	/**
	 * POST请求, 请求体为表单的内容, 返回JSON回复
	 */
	public static JSONObject post(Context context, String url, String body) throws IOException, org.json.JSONException
	{
		ApiClient.logDebug("HttpClient", "POST " + url);
		// The body must already be form-encoded by the caller; it is sent as UTF-8 bytes.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		// Enabling output makes HttpURLConnection send the request as a POST with this body.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getResponseCode sends the request and waits for the status. Any reply other than
			// 200, including other 2xx codes, becomes an IOException carrying the code and URL.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
			return new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 上传文件 (multipart/form-data), 参数在地址中; 上传时entry.progress为已发送的百分比 (至多99, 100由调用者在回复后设置),
	 * 每有变化时在handler中刷新adapter
	 */
	public static JSONObject uploadFiles(Context context, String url, String params, UploadFile[] files, android.os.Handler handler,
			final android.widget.BaseAdapter adapter, AlbumPhoto entry) throws IOException, org.json.JSONException
	{
		// The boundary is "----" plus the current time in ms. The same string goes into the
		// Content-Type header and separates each part.
		String boundary = "----" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			// Each file becomes one part with its own field name, file name and content type,
			// inserted as given.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\"" + file.fileName
					+ "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
			// A file with null data still produces a part, with an empty body.
			if (file.data != null)
				body.write(file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter ends with "--"; with zero files the body is only this line.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		// The whole body is held in memory, so its exact length is known before sending.
		byte[] data = body.toByteArray();
		ApiClient.logDebug("HttpClient", "POST " + url);
		// params is appended after "?" as is, so the caller supplies it already encoded.
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		// Fixed-length streaming sends the bytes as they are written instead of buffering the
		// whole body, so the progress follows the actual upload.
		connection.setFixedLengthStreamingMode(data.length);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = connection.getOutputStream();
			// Writes in chunks of at most 8192 bytes; for example, 20000 bytes go as 8192, 8192
			// and 3616.
			for (int sent = 0; sent < data.length;) {
				int n = Math.min(8192, data.length - sent);
				out.write(data, sent, n);
				sent += n;
				// Progress is sent*99/length in long arithmetic, so it tops out at 99 and the
				// product cannot overflow int. For example, 20000 bytes give 40, then 81, then 99.
				int progress = (int) (sent * 99L / data.length);
				// A refresh is posted only when the percentage changes, so small chunks don't
				// flood the handler. entry.progress is written from the uploading thread.
				if (progress != entry.progress) {
					entry.progress = progress;
					// The adapter is refreshed on the handler's thread, not on the thread doing
					// the upload.
					handler.post(new Runnable() {
						public void run()
						{
							adapter.notifyDataSetChanged();
						}
					});
				}
			}
			out.close();
			// Same status rule as post: anything but 200 throws with the code and URL.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
			return new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 下载图片
	 */
	public static Bitmap getBitmap(Context context, String url) throws IOException
	{
		byte[] data = download(url);
		// decodeByteArray returns null for bytes that are not an image, so callers get null rather
		// than an exception.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * Shared GET path for request and getBitmap. It never caches, throws on any status but 200,
	 * and returns the full body as bytes.
	 */
	private static byte[] download(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
			return read(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Drains the stream into a byte array and closes it after a normal read, so the caller hands
	 * over the stream.
	 */
	public static byte[] read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// The loop ends when read returns -1 at end of stream, or 0.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
