/*
 * Shows the local notification settings from a preference XML and writes each summary from the
 * current value. Each preference gets a change listener built from this activity and that
 * preference. The two public arrays pair interval labels with stored values by position.
 */
package cn.ralrotra.client3316484;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import java.util.Arrays;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * 本地设置: 后台通知, 震动, 通知的开始与结束时间, 检查间隔; 存在BootReceiver与CheckAlarmReceiver读取的设置文件中
 */
public class LocalSettingsActivity extends PreferenceActivity
{
	public String[] intervalEntries;
	public String[] intervalValues;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		// Reads the stored file under its explicit name, so the notification default below can be
		// checked against what is saved.
		SharedPreferences prefs = getSharedPreferences("cn.ralrotra.client3316484_preferences", MODE_PRIVATE);

		// 未设置时后台通知的开关取tuisong_switch
		CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
		// When nothing is stored, the switch is on only if the tuisong_switch string is exactly
		// "1".
		notify.setChecked(prefs.getBoolean("bgnotification", getString(R.string.tuisong_switch).equals("1")));
		notify.setSummary(notify.isChecked() ? R.string.onshow : R.string.offshow);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));

		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setSummary(vibrate.isChecked() ? R.string.onshow : R.string.offshow);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

		ListPreference start = (ListPreference) findPreference("starttime");
		// The summary is the stored hour followed by the hour label; a value of 8 shows as 8
		// followed by that label.
		start.setSummary(start.getValue() + getString(R.string.hour));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));

		ListPreference end = (ListPreference) findPreference("endtime");
		end.setSummary(end.getValue() + getString(R.string.hour));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

		ListPreference interval = (ListPreference) findPreference("interval");
		// Finds the stored value's position in intervalValues and shows the label at the same
		// position in intervalEntries, so the two arrays must keep the same length and order.
		interval.setSummary(intervalEntries[Arrays.asList(intervalValues).indexOf(interval.getValue())]);
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
	}
}
