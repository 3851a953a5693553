/*
 * Background service that keeps a socket open to the host:port from push_server. It sends one line
 * holding the stored login string and last ID, then passes each JSON line it receives to
 * PushMessage.broadcast. After a failure or disconnect it retries every 5 s. onDestroy() stops the
 * loop, closes the socket and sends the destroy broadcast within this package.
 */
package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import cn.ralrotra.client3316484.R;
import unnamed.ApiClient;
import unnamed.PushMessage;

/**
 * 推送 (socket方式): 与服务器的推送端口 (设置push_server) 保持连接, 收到的每条消息作为推送广播发出;
 * 关闭时发出"cn.ralrotra.push.destroy", 由BootReceiver重新启动
 */
public class TuisongService extends Service implements Runnable
{
	/**
	 * Volatile, so the loop thread sees the false written by onDestroy().
	 */
	private volatile boolean running;
	/**
	 * Volatile, so onDestroy() on another thread can close the current socket. That ends the
	 * blocked read.
	 */
	private volatile Socket socket;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		running = true;
		new Thread(this).start();
	}

	/**
	 * 连接, 送上登录串与最后收到的消息ID, 然后逐行读取消息; 断开后隔5秒重连
	 */
	public void run()
	{
		// The setting must have the form "host:port". Without a port this line throws outside the
		// try, and the thread ends.
		String[] address = getString(R.string.push_server).split(":");
		while (running) {
			try {
				socket = new Socket(address[0], Integer.parseInt(address[1]));
				OutputStream out = socket.getOutputStream();
				// Sends "loginstr NewLastID\n", with "" and 0 when the values are missing.
				out.write((getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "") + " "
						+ getSharedPreferences("cn.ralrotra.client3316484_preferences", MODE_PRIVATE).getLong("NewLastID", 0) + "\n").getBytes("UTF-8"));
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				for (String line; (line = in.readLine()) != null;)
					PushMessage.broadcast(this, new JSONObject(line));
			} catch (Exception e) {
				ApiClient.logDebug("TuisongService", String.valueOf(e));
			}
			close();
			try {
				// When stopping, the loop exits without waiting.
				if (running)
					Thread.sleep(5000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void close()
	{
		try {
			if (socket != null)
				socket.close();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy()
	{
		// running is cleared before the close, so the loop exits instead of reconnecting.
		running = false;
		close();
		sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}
}
