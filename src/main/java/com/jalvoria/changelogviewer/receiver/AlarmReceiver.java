package com.jalvoria.changelogviewer.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvoria.changelogviewer.service.UpdateCheckService;

/**
 * Starts and stops the update check, and after boot sets the alarm of the regular check.
 */
public class AlarmReceiver extends BroadcastReceiver {
	private static final String START_SERVICE = "com.jalvoria.changelogviewer.AlarmReceiver.START_SERVICE";
	private static final String STOP_SERVICE = "com.jalvoria.changelogviewer.AlarmReceiver.STOP_SERVICE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (START_SERVICE.equals(intent.getAction())) {
			UpdateCheckService.checkForUpdates(context);
		} else if (STOP_SERVICE.equals(intent.getAction())) {
			UpdateCheckService.stopUpdateCheck(context);
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			schedule(context);
		}
	}

	/**
	 * Sets the alarm that sends START_SERVICE every pref_checkFrequency hours while
	 * pref_checkUpdatesRegularly is on, and cancels it otherwise. Call it after a change of either.
	 */
	public static void schedule(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class).setAction(START_SERVICE);
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		if (prefs.getBoolean("pref_checkUpdatesRegularly", false)) {
			// a text preference: the hours are stored as a string
			long interval = Integer.parseInt(prefs.getString("pref_checkFrequency", "24")) * AlarmManager.INTERVAL_HOUR;
			alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, operation);
		} else {
			alarms.cancel(operation);
		}
	}
}
