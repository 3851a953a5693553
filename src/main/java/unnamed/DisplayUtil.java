/*
 * Static helpers with no shared state: a cache-name hash, network and login checks, unit
 * conversion, resource lookup, and bitmap drawing, scaling and compression.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.ralrotra.client3316484.LoginActivity;
import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;

/**
 * 显示与网络的工具
 */
public final class DisplayUtil
{
	/**
	 * 缓存文件名用的散列
	 */
	public static String hash(String text)
	{
		try {
			// MD5 of the UTF-8 bytes, written as 32 lowercase hex digits. The 0xff mask turns each
			// byte into 0 to 255, so it prints as two digits.
			byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			// If the digest fails, the method falls back to String.hashCode in hex, which is
			// shorter and has a different format.
			return Integer.toHexString(text.hashCode());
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
	 * 是否登录了商城 (登录检查取得了用户); 没有时提示并打开登录页
	 */
	public static boolean checkLogin(Context context)
	{
		// A non-null, non-empty shopUserId counts as logged in. Otherwise a toast is shown and the
		// login screen is started from the given context.
		if (MyApplication.shopUserId != null && !MyApplication.shopUserId.equals(""))
			return true;
		Toast.makeText(context, R.string.login_first, Toast.LENGTH_SHORT).show();
		context.startActivity(new Intent(context, LoginActivity.class));
		return false;
	}

	/**
	 * dp换算为像素
	 */
	public static int dipToPx(Context context, float dp)
	{
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast
		// to 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * 程序中名为name的图片, 没有时为0
	 */
	public static int getDrawableId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Drawable画成Bitmap, 取它自身的尺寸
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		// A drawable with no intrinsic size (-1) or zero size gets a 1x1 bitmap instead of an
		// invalid size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
				Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 载入前显示的图片: 等比缩放到屏幕宽度的1/4
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap)
	{
		int width = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
		// Width is a quarter of the system screen width. Height keeps the aspect ratio in integer
		// math and is at least 1. A 1080 screen and a 200x100 bitmap give 270x135.
		return Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
	}

	/**
	 * 图片压缩为上传的数据: png为false时为JPEG
	 */
	public static byte[] compress(Bitmap bitmap, boolean png)
	{
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Quality 80 applies to JPEG; PNG is lossless and ignores it.
		bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
