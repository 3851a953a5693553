/*
 * Handles a change of the message-check interval in LocalSettingsActivity, working from the
 * activity's parallel arrays of interval values and display entries.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3316484.CheckNewService;
import cn.ralrotra.client3316484.LocalSettingsActivity;
import cn.ralrotra.client3316484.R;

/**
 * 选择检查新消息间隔监听器.
 *
 */
public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener { 
	
	private LocalSettingsActivity settingsActivity;
	private ListPreference intervalPreference;
	
	public IntervalPreferenceListener(LocalSettingsActivity settingsActivity, ListPreference intervalPreference) {
		this.settingsActivity = settingsActivity;
		this.intervalPreference = intervalPreference;
	}
	
	/**
	 * Shows the chosen interval as the summary, saves it under "interval" and restarts
	 * CheckNewService when push_scheme is "http". Returning true lets the preference keep the new
	 * value.
	 */
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Position of newValue among the first three interval values, and the entry at the same
		// position becomes the summary; for example, a match at position 1 shows
		// intervalEntries[1].
		int index;
		
		for (index = 0; index < 3; index++) {
			if (settingsActivity.intervalValues[index].equals(newValue)) {
				break;
			}
		}
		intervalPreference.setSummary(settingsActivity.intervalEntries[index]);
		
		// commit writes synchronously, so the new interval is saved before the service is stopped
		// and started.
		SharedPreferences.Editor editor = settingsActivity.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("interval", (String)newValue);
		editor.commit();

		String pushScheme = settingsActivity.getString(R.string.push_scheme);
		if (pushScheme.equals("http")) {
			// Stopping before starting makes the service go through a fresh start instead of only
			// receiving another start request.
			settingsActivity.stopService(new Intent(settingsActivity, CheckNewService.class));
			settingsActivity.startService(new Intent(settingsActivity, CheckNewService.class));
		}

		return true;
	}
}
