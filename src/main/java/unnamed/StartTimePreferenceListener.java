/*
 * Handles the start-time list preference. It shows the chosen value followed by the hour string as
 * the summary and commits that value under "starttime" in the app's preferences file. Returning
 * true accepts the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3316484.LocalSettingsActivity;
import cn.ralrotra.client3316484.R.string;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // ListPreference supplies the selected entry value as a String; for example "8" is shown
        // as 8 plus the hour text.
        this.preference.setSummary((String) newValue + this.activity.getString(string.hour));
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("starttime", (String) newValue);
        editor.commit();
        return true;
    }
}
