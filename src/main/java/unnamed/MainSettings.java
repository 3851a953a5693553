package unnamed;

import android.content.SharedPreferences;

/**
 * 首页的设置
 */
public final class MainSettings
{
	public boolean enabled;        // 功能开关 (种类260打开时的状态)
	private SharedPreferences prefs;

	public MainSettings(SharedPreferences prefs)
	{
		this.prefs = prefs;
		enabled = prefs.getBoolean("enabled", true);
	}

	public void save(String key, String value)
	{
		prefs.edit().putString(key, value).commit();
	}
}
