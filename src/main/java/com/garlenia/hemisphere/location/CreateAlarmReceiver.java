package com.garlenia.hemisphere.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Schedules a repeating alarm that starts the background location update service.
 */
public class CreateAlarmReceiver extends BroadcastReceiver {
	/**
	 * First run 5 s after scheduling, then every ten minutes; ELAPSED_REALTIME does not wake a
	 * sleeping device, so a due run waits until it is awake.
	 */
	public static void scheduleLocationAlarm(Context context) {
		// Scheduling again with the same service intent and request code 0 replaces the existing
		// alarm instead of adding another.
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Create an Intent that starts the SendLocationBackgroundService
		Intent alarmIntent = new Intent(context, SendLocationBackgroundService.class);
		// Create a PendingIntent that holds the service Intent
		PendingIntent alarmPendingIntent = PendingIntent.getService(context, 0, alarmIntent, 0);
		// Set repeating alarm
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, 
								SystemClock.elapsedRealtime() + 5000, 
								600000L, //ten minutes
								alarmPendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast delivered here reschedules, which replaces rather than stacks the alarm.
		CreateAlarmReceiver.scheduleLocationAlarm(context);
	}

}
