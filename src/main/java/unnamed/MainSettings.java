/*
 * Wraps SharedPreferences for string settings read and written by key; the background notification
 * flag is read once at construction, so later preference changes do not update enabled.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * 首页的设置
 */
public final class MainSettings
{
	public boolean enabled;        // 后台通知是否开启 (种类260打开时的状态)
	private SharedPreferences prefs;

	/**
	 * @param notifyDefault
	 *            未设置后台通知时的开关
	 */
	public MainSettings(SharedPreferences prefs, boolean notifyDefault)
	{
		this.prefs = prefs;
		enabled = prefs.getBoolean("bgnotification", notifyDefault);
	}

	public String get(String key, String defaultValue)
	{
		return prefs.getString(key, defaultValue);
	}

	public void save(String key, String value)
	{
		// commit() writes synchronously on the calling thread.
		prefs.edit().putString(key, value).commit();
	}
}
