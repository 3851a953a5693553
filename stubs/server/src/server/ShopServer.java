/*
 * Stand-in for the app's backend: a small working server on this machine, seeded from
 * stubs/server/data/shop.json, that keeps in memory what users do. Each reply is computed from the
 * request and the stored data, in the JSON shape the app's response classes read.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ShopServer
{
	private final File dataDir;
	/** every data file's entries */
	public final JSONObject data;
	/** the parts of the server beside the shell's pages, each serving its own pages */
	private final Api[] apis = {
		new ListApi(),
		new CouponApi(),
		new DetailApi(),
		new ContentApi(),
		new ActionApi(),
		new AddressApi(),
		new AccountApi(),
		new PushApi(),
		new MessageApi(),
		new ItemApi(),
		new OrderApi(),
		new SocialApi(),
		new ShopApi(),
		new UserApi(),
		new UploadApi(),
	};
	private HttpServer http;
	/** the paths of the pages asked for, in order */
	public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();
	/** the pictures that users uploaded, by their name in "/upload/" */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** accounts by login string */
	public final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();

	public ShopServer(File dataDir) throws Exception
	{
		this.dataDir = dataDir;
		// every data file's top-level entries, shop.json first
		this.data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "shop.json").toPath()), "UTF-8"));
		for (File file : dataDir.listFiles())
			if (file.getName().endsWith(".json") && !file.getName().equals("shop.json"))
				copy(data, new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
	}

	public static void main(String[] args) throws Exception
	{
		ShopServer server = new ShopServer(new File(args.length > 1 ? args[1] : "stubs/server/data"));
		server.start(Integer.parseInt(args.length > 0 ? args[0] : "18480"));
		System.out.println("server stand-in on 127.0.0.1:" + server.http.getAddress().getPort());
	}

	public void start(int port) throws IOException
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		for (Api api : apis)
			api.start(this, port);
	}

	public void stop()
	{
		http.stop(0);
		for (Api api : apis)
			api.stop();
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) // the files of an upload, each as "File.<field>" in Base64
				query.putAll(files(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9)));
			else if (exchange.getRequestMethod().equals("POST")) // a form's fields come in the body
				query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
			query.put("Host", exchange.getRequestHeaders().getFirst("Host"));  // the address that the app asked
			if (path.startsWith("/img/")) {
				send(exchange, 200, "image/png", image(path.substring(5), query));
				return;
			}
			if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) { // the pictures that users uploaded
				send(exchange, 200, "image/jpeg", uploads.get(path.substring(8)));
				return;
			}
			if (path.startsWith("/media/")) { // the data folder's media files
				File file = new File(new File(dataDir, "media"), new File(path).getName());
				send(exchange, 200, java.net.URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
				return;
			}
			// "/passport/UserRegAuto.aspx" is handled by "userRegAuto"
			String page, name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\..*$", "");
			page = name.substring(0, 1).toLowerCase() + name.substring(1);
			if (page.equals("homePage")) {
				send(exchange, 200, "text/html; charset=utf-8", homePage().getBytes("UTF-8"));
				return;
			}
			JSONObject reply = reply(page, query);
			if (reply == null) {
				send(exchange, 404, "text/plain", ("no such page: " + path).getBytes("UTF-8"));
				return;
			}
			requests.add(path);
			// a reply without a status is a web page
			if (!reply.has("StatusInfo"))
				send(exchange, 200, "text/html; charset=utf-8", reply.getString("Html").getBytes("UTF-8"));
			else
				send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	/** The reply for one page, by its name; null for an unknown page. */
	public JSONObject reply(String page, Map<String, String> q) throws Exception
	{
		JSONObject user = users.get(q.getOrDefault("LoginStr", ""));
		switch (page) {
		case "userRegAuto": {
			if (q.getOrDefault("DevName", "").isEmpty())
				return status(false, "缺少设备名");
			int n = users.size() + 1;
			JSONObject account = new JSONObject().put("UserName", "user" + (1000 + n))
					.put("Password", Integer.toString(Math.abs((q.get("DevName") + n).hashCode()) % 1000000))
					.put("LoginStr", java.util.UUID.randomUUID().toString().replace("-", "")).put("DevName", q.get("DevName"))
					.put("Messages", new JSONArray());
			users.put(account.getString("LoginStr"), account);
			return status(true, "注册成功").put("UserName", account.get("UserName"))
					.put("Password", account.get("Password")).put("LoginStr", account.get("LoginStr"));
		}
		case "web": { // the page of the home's web mode item, sent as HTML, from the "web" data
			JSONObject web = data.getJSONObject("web");
			return new JSONObject().put("Html", "<html><head><title>" + web.getString("Title") + "</title></head><body><h3>"
					+ web.getString("Title") + "</h3><p>" + web.getString("Text") + "</p></body></html>");
		}
		case "homeIndex": {
			JSONObject home = new JSONObject(data.getJSONObject("home").toString());
			return copy(status(true, ""), home).put("MessageCount", user == null ? 0 : MessageApi.unread(this, user));
		}
		case "module": {
			// a page by PageID, or the items of a server-side group by GroupID
			JSONObject entry = q.containsKey("GroupID") ? data.getJSONObject("groups").optJSONObject(q.get("GroupID"))
					: data.getJSONObject("pages").optJSONObject(q.getOrDefault("PageID", ""));
			if (entry == null)
				return status(false, "页面不存在");
			if (entry.optBoolean("NeedLogin") && user == null)
				return ContentApi.failure("请先登录");
			return copy(status(true, ""), entry);
		}
		case "wsItemFavList": { // a page of the user's favourite items, from the "items" data
			if (user == null)
				return status(false, "请先登录");
			JSONArray favorites = favorites(user), rows = new JSONArray();
			int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1")), size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			for (int i = (current - 1) * size; i < Math.min(favorites.length(), current * size); i++) {
				String id = favorites.getString(i);
				JSONObject item = data.getJSONObject("items").getJSONObject(id);
				rows.put(new JSONObject().put("ItemID", id).put("Name", item.get("Name")).put("Price", item.get("Price")).put("Image", item.get("Image"))
						.put("Action", new JSONObject().put("Type", 200001).put("Name", item.get("Name")).put("ActionParam", "&ItemID=" + id)));
			}
			return status(true, "").put("CurrentPage", current).put("PageCount", (favorites.length() + size - 1) / size)
					.put("RecordCount", favorites.length()).put("Items", rows);
		}
		default:
			for (Api api : apis) {
				JSONObject reply = api.reply(this, page, q, user);
				if (reply != null)
					return reply;
			}
			return null;
		}
	}

	/** One part of the server: the reply for one of its pages, null for a page it does not serve. */
	interface Api
	{
		JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception;

		/** starts what the part serves beside the HTTP pages */
		default void start(ShopServer server, int port) throws IOException
		{
		}

		default void stop()
		{
		}
	}

	/** The ids of a user's favourite items, kept in the account */
	public JSONArray favorites(JSONObject user) throws Exception
	{
		return ItemApi.list(user, "Favorites");
	}

	/** The home web page: a link for each home action and group, and one for a server-side group. */
	private String homePage() throws Exception
	{
		JSONObject home = data.getJSONObject("home");
		StringBuilder html = new StringBuilder("<html><body>");
		JSONArray actions = home.getJSONArray("Actions");
		for (int i = 0; i < actions.length(); i++)
			html.append("<a href=\"action:").append(i).append("\">").append(actions.getJSONObject(i).optString("Name")).append("</a> ");
		JSONArray groups = home.getJSONArray("Groups");
		for (int i = 0; i < groups.length(); i++)
			html.append("<a href=\"actiongroup:").append(groups.getJSONObject(i).getInt("ID")).append("\">")
					.append(groups.getJSONObject(i).optString("Title")).append("</a> ");
		for (java.util.Iterator<String> ids = data.getJSONObject("groups").keys(); ids.hasNext();) {
			String id = ids.next();
			html.append("<a href=\"actiongroup:").append(id).append("\">")
					.append(data.getJSONObject("groups").getJSONObject(id).optString("Title")).append("</a> ");
		}
		return html.append("</body></html>").toString();
	}

	/** An image of the data folder, scaled to "WxH" in its path ("32x32/home.png") or to w and h. */
	private byte[] image(String path, Map<String, String> q) throws IOException
	{
		int w = Integer.parseInt(q.getOrDefault("w", "0")), h = Integer.parseInt(q.getOrDefault("h", "0"));
		if (path.matches("\\d+x\\d+/.*")) {
			String[] size = path.substring(0, path.indexOf('/')).split("x");
			w = Integer.parseInt(size[0]);
			h = Integer.parseInt(size[1]);
			path = path.substring(path.indexOf('/') + 1);
		}
		File file = new File(new File(dataDir, "img"), new File(path).getName());
		if (w <= 0 || h <= 0)
			return Files.readAllBytes(file.toPath());
		BufferedImage source = ImageIO.read(file);
		BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		scaled.createGraphics().drawImage(source, 0, 0, w, h, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(scaled, "png", out);
		return out.toByteArray();
	}

	static JSONObject status(boolean success, String message) throws Exception
	{
		return new JSONObject().put("StatusInfo", new JSONObject().put("Success", success ? 1 : 0).put("Message", message));
	}

	static JSONObject copy(JSONObject into, JSONObject from) throws Exception
	{
		for (java.util.Iterator<String> keys = from.keys(); keys.hasNext();) {
			String key = keys.next();
			into.put(key, from.get(key));
		}
		return into;
	}

	private static Map<String, String> parse(String raw) throws IOException
	{
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&"))
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
		return map;
	}

	/** The file parts of a multipart body: "File.<field>" and the file's bytes in Base64 */
	private static Map<String, String> files(byte[] body, String boundary) throws IOException
	{
		Map<String, String> map = new HashMap<String, String>();
		String text = new String(body, "ISO-8859-1");
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			java.util.regex.Matcher field = java.util.regex.Pattern.compile("name=\"([^\"]*)\"; filename=").matcher(part);
			if (end >= 0 && field.find() && field.start() < end)
				map.put("File." + field.group(1), java.util.Base64.getEncoder()
						.encodeToString(part.substring(end + 4, part.length() - 2).getBytes("ISO-8859-1")));
		}
		return map;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
