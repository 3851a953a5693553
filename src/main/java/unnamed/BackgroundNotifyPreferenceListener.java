/*
 * Reacts to the background-notification checkbox. Turning it on starts the service chosen by the
 * push_scheme string resource, and turning it off stops that service. Either way it updates the
 * checkbox summary and commits the "bgnotification" flag to the app's private preferences file.
 * Returning true lets the checkbox keep the new value as well.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3316484.CheckNewService;
import cn.ralrotra.client3316484.LocalSettingsActivity;
import cn.ralrotra.client3316484.R.string;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE).edit();
        
        // For a CheckBoxPreference, newValue is a Boolean holding the state the box is about to
        // take.
        if (((Boolean) newValue).booleanValue()) {
            // push_scheme chooses the service: http means CheckNewService and socket means
            // TuisongService. Any other value starts or stops nothing, yet the summary and flag
            // still change.
            if (this.activity.getString(string.push_scheme).equals("http")) {
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
            }
            
            if (this.activity.getString(string.push_scheme).equals("socket")) {
                this.activity.startService(new Intent(this.activity, TuisongService.class));
            }
            
            this.preference.setSummary(this.activity.getString(string.onshow));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else {
            if (this.activity.getString(string.push_scheme).equals("http")) {
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            }
            
            if (this.activity.getString(string.push_scheme).equals("socket")) {
                this.activity.stopService(new Intent(this.activity, TuisongService.class));
            }
            
            this.preference.setSummary(this.activity.getString(string.offshow));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        return true;
    }
}
