package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 显示与网络的工具
 */
public final class DisplayUtil
{
	/**
	 * 缓存文件名用的散列
	 */
	public static String hash(String s)
	{
		try {
			byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return Integer.toHexString(s.hashCode());
		}
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * dp换算为像素
	 */
	public static int dipToPx(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
