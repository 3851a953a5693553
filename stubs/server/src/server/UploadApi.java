/*
 * Part of the server stand-in: pictures that users upload (an evaluation's pictures). Each file is kept
 * in ShopServer.uploads and answered with its number and its address; the evaluation names them by number.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class UploadApi implements ShopServer.Api
{
	private static final AtomicLong ids = new AtomicLong(500);

	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		if (!page.equals("picUpload"))
			return null;
		if (user == null)
			return ShopServer.status(false, "请先登录");
		JSONArray pics = new JSONArray();
		for (Map.Entry<String, String> file : q.entrySet())
			if (file.getKey().startsWith("File.")) {
				byte[] data = Base64.getDecoder().decode(file.getValue());
				long id = ids.incrementAndGet();
				server.uploads.put(id + ".jpg", data);
				pics.put(new JSONObject().put("ID", id).put("Name", file.getKey().substring(5)).put("Url", "/upload/" + id + ".jpg"));
			}
		return ShopServer.status(true, "").put("Pics", pics);
	}

	/** the address of an uploaded picture by its number, null for one that was not uploaded */
	static String url(ShopServer server, String id)
	{
		return server.uploads.containsKey(id + ".jpg") ? "/upload/" + id + ".jpg" : null;
	}
}
