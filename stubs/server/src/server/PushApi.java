/*
 * Stand-in for the app's backend, push part: the polling page (the user's messages newer than the
 * last one the app saw), the notice shown at start, and the push socket on the HTTP port + 1 (the
 * app's push_server setting), which sends each of the user's messages as a line of JSON once it is
 * recorded. Messages are kept in the account ("Messages", a message's id is its place there, from 1);
 * record() adds one. Notices are the "notices" of the data, which has none until one is recorded.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushApi implements ShopServer.Api
{
	private ShopServer server;
	private ServerSocket socket;
	private Thread acceptor;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

	/** Records a message for the user, to be opened by its kind and id; returns its id. */
	public static long record(JSONObject user, String text, int zhuiType, int zhuiId) throws Exception
	{
		synchronized (user) {
			JSONArray messages = user.getJSONArray("Messages");
			messages.put(new JSONObject().put("Text", text).put("ZhuiType", zhuiType).put("ZhuiID", zhuiId).put("Read", false));
			return messages.length();
		}
	}

	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "newMessage":
			if (user == null)
				return ShopServer.status(false, "请先登录");
			return ShopServer.status(true, "").put("Messages", newer(user, Long.parseLong(q.getOrDefault("LastID", "0"))));
		case "notice": {
			JSONArray notices = server.data.getJSONArray("notices");
			JSONObject newest = null;
			for (int i = 0; i < notices.length(); i++)
				if (notices.getJSONObject(i).getLong("ID") > Long.parseLong(q.getOrDefault("NotifyLastID", "0"))
						&& (newest == null || notices.getJSONObject(i).getLong("ID") > newest.getLong("ID")))
					newest = notices.getJSONObject(i);
			if (newest == null)
				return ShopServer.status(false, "没有新通知");
			String url = newest.optString("Url");
			return ShopServer.status(true, "").put("NotifyID", newest.get("ID")).put("Message", newest.get("Message"))
					.put("Url", url.startsWith("/") ? "http://" + q.get("Host") + url : url);
		}
		default:
			return null;
		}
	}

	/** The user's messages after lastId, in the shape of the app's push broadcast. */
	private JSONArray newer(JSONObject user, long lastId) throws Exception
	{
		JSONObject push = server.data.getJSONObject("push");
		JSONArray result = new JSONArray();
		synchronized (user) {
			JSONArray messages = user.getJSONArray("Messages");
			for (int i = (int) lastId; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				result.put(new JSONObject().put("SCID", push.get("SCID")).put("SoftID", push.get("SoftID"))
						.put("NewLastID", i + 1).put("NewContent", m.optString("Text"))
						.put("ZhuiType", m.optInt("ZhuiType")).put("ZhuiID", m.optInt("ZhuiID")));
			}
		}
		return result;
	}

	public void start(ShopServer server, int port) throws IOException
	{
		this.server = server;
		socket = new ServerSocket(port + 1, 50, InetAddress.getByName("127.0.0.1"));
		acceptor = new Thread(() -> {
			try {
				while (true) {
					Socket client = socket.accept();
					clients.add(client);
					new Thread(() -> serve(client)).start();
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
		acceptor.start();
	}

	/** Reads "loginStr lastId", then sends each newer message of that user as it is recorded. */
	private void serve(Socket client)
	{
		try {
			String[] hello = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine().split(" ");
			JSONObject user = server.users.get(hello[0]);
			long lastId = Long.parseLong(hello[1]);
			OutputStream out = client.getOutputStream();
			while (user != null && !client.isClosed()) {
				JSONArray messages = newer(user, lastId);
				for (int i = 0; i < messages.length(); i++) {
					out.write((messages.getJSONObject(i).toString() + "\n").getBytes("UTF-8"));
					lastId = messages.getJSONObject(i).getLong("NewLastID");
				}
				out.flush();
				Thread.sleep(100);
			}
		} catch (Exception e) {
			// the app went away, or the server stopped
		}
		close(client);
	}

	public void stop()
	{
		close(socket);
		for (Socket client : clients)
			close(client);
		// the port is free only once the thread blocked in accept() has left it
		try {
			acceptor.join(5000);
		} catch (InterruptedException e) {
		}
	}

	private static void close(java.io.Closeable closeable)
	{
		try {
			closeable.close();
		} catch (Exception e) {
		}
	}
}
