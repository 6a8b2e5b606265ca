/*
 * Schedules and cancels reminder broadcasts through the system AlarmManager, keyed by reminder id.
 * Each reminder is a broadcast PendingIntent with a fixed action and the id as its request code.
 * PendingIntent matching ignores extras, so cancelReminder can rebuild the same action and id to
 * find the intent that setReminder registered. updateReminder cancels first, then sets the
 * reminder again with the new values.
 */
package com.rendator.doctor.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmHelper {

	private final Context context;

	private final AlarmManager alarmManager;

	public AlarmHelper(Context context) {
		this.context = context;
		alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
	}

	public void cancelReminder(int reminderId) {
		Intent intent = new Intent();
		intent.putExtra("id", reminderId);
		intent.setAction("com.rendator.doctor.todo.remind");
		// From API 12 on, broadcasts skip stopped apps unless this flag is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
		PendingIntent p = PendingIntent.getBroadcast(context, reminderId, intent, 0);
		alarmManager.cancel(p);
	}

	public void setReminder(int reminderId, String reminderTitle, String reminderContent, long timeInMillis) {
		Intent intent = new Intent();
		intent.setAction("com.rendator.doctor.todo.remind");
		intent.putExtra("todo_title", reminderTitle);
		intent.putExtra("comments", reminderContent);
		intent.putExtra("id", reminderId);
		intent.putExtra("time", timeInMillis);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same id,
		// so the receiver gets the newest title, content and time.
		PendingIntent p = PendingIntent.getBroadcast(context, reminderId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP treats timeInMillis as wall-clock time and wakes the device when the alarm
		// fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, p);
	}

	public void updateReminder(int reminderId, String reminderTitle, String reminderContent, long timeInMillis) {
		cancelReminder(reminderId);
		setReminder(reminderId, reminderTitle, reminderContent, timeInMillis);
	}
}
