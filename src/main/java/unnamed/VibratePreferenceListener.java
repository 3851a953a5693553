/*
 * Reacts to the vibrate checkbox. It sets the summary to the on or off string and puts the new
 * state under "vibrate" in the app's preferences file, then returns true so the checkbox keeps the
 * change.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3316484.LocalSettingsActivity;
import cn.ralrotra.client3316484.R.string;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the checkbox's new Boolean state: true selects onshow and false selects
        // offshow.
        this.preference.setSummary(((Boolean) newValue).booleanValue() 
            ? this.activity.getString(string.onshow) 
            : this.activity.getString(string.offshow));
        this.activity.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean) newValue).booleanValue());
        return true;
    }
}
