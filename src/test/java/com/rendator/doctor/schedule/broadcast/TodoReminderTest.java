package com.rendator.doctor.schedule.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Pulled personal to-dos get an alarm before their time; the alarm posts a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class TodoReminderTest {

	/**
	 * Builds a personal custom to-do whose time is inMillis from now, formatted to the second; a
	 * negative inMillis puts the to-do in the past.
	 */
	private static Todo todo(long id, int leadMinutes, long inMillis) {
		Todo todo = new Todo();
		todo.setTodoId(id);
		todo.setTodoTitle("查房");
		todo.setComments("三床");
		todo.setTodoTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + inMillis)));
		todo.setRemindDoctorPrecedingMinute(leadMinutes);
		todo.setCustomFlag(1);
		todo.setInteractionType(Todo.INTERACTION_TYPE_PERSONAL);
		return todo;
	}

	@Test
	public void pulledTodoIsRemindedByNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A uuidtoken for uuid me signs a doctor in, and commit writes it at once so the reminder
		// code can read it.
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		// Id 7 is two hours ahead with a 30-minute lead, id 8 has lead -1, and id 9 lies an hour
		// in the past; only id 7 should get an alarm.
		Todo due = todo(7, 30, 2 * 3600 * 1000L);
		new TodoDao(app).saveTodos(Arrays.asList(due, todo(8, -1, 3600 * 1000L), todo(9, 10, -3600 * 1000L)),
				"2026-01-01 00:00:00.000");

		app.sendBroadcast(new Intent("com.rendator.doctor.todo.remind.register"));
		shadowOf(Looper.getMainLooper()).idle();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(due.getRemindTime().getTime(), alarm.triggerAtTime);

		// Sending the alarm's PendingIntent plays the alarm going off, and the idle that follows
		// lets the notification be posted.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("查房", shadowOf(shown).getContentTitle().toString());
		assertEquals("三床", shadowOf(shown).getContentText().toString());
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(1, opens.getIntExtra("fromPage", -1));
	}
}
