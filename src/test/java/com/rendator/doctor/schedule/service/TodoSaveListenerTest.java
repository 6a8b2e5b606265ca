package com.rendator.doctor.schedule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A saved personal to-do is stored under the server's id and read back; a reminder is set only for a lead time, and is cancelled when an edit drops it. */
@RunWith(RobolectricTestRunner.class)
public class TodoSaveListenerTest {
	private Context context;
	private TodoService service;
	/**
	 * One day ahead, so the reminder still falls in the future even with a 30-minute lead.
	 */
	private final Date time = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
	/**
	 * This callback overrides nothing, because the tests check stored state and alarms rather than
	 * what the callback hears.
	 */
	private final ResponseCallback callback = new ResponseCallback() {
	};

	@Before
	public void signIn() {
		context = RuntimeEnvironment.getApplication();
		// Signs in as uuid me with token t, the same pair that is passed to AddCustomTodoModel
		// below.
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		service = new TodoService(context);
	}

	/**
	 * leadMinutes is the reminder lead in minutes, and these tests pass -1 for no reminder.
	 */
	private AddCustomTodoModel todo(Integer leadMinutes) {
		AddCustomTodoModel model = new AddCustomTodoModel("me", "t");
		model.setTodoTitle("复诊");
		model.setTodoTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
		model.setComments("带化验单");
		model.setInteractionType(Todo.INTERACTION_TYPE_PERSONAL);
		model.setRemindDoctorPrecedingMinute(leadMinutes);
		return model;
	}

	@Test
	public void savedTodoIsReadBackAndRemindedBeforeItsTime() throws Exception {
		AddCustomTodoModel model = todo(30);
		new TodoSaveListener(service, model, callback).onResponse(new JSONObject("{\"statusCode\":0,\"result\":42}"));

		Todo saved = service.getTodoById(42);
		assertEquals("复诊", saved.getTodoTitle());
		assertEquals(model.getTodoTime(), saved.getTodoTime());
		assertEquals("带化验单", saved.getComments());
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The to-do time is kept only to the second, so the milliseconds are dropped before the
		// lead is taken off: 10:00:00.734 becomes 10:00:00.000, and a 30-minute lead gives
		// 09:30:00.000.
		assertEquals(time.getTime() / 1000 * 1000 - 30 * 60 * 1000L,
				shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void noLeadTimeMeansNoReminder() throws Exception {
		new TodoSaveListener(service, todo(-1), callback).onResponse(new JSONObject("{\"statusCode\":0,\"result\":43}"));

		assertEquals("复诊", service.getTodoById(43).getTodoTitle());
		assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void turningTheReminderOffCancelsItsAlarm() throws Exception {
		new TodoSaveListener(service, todo(30), callback).onResponse(new JSONObject("{\"statusCode\":0,\"result\":44}"));
		// The edit starts from the stored to-do, so the lead is the only value that changes.
		ModifyTodoRequestModel edit = new ModifyTodoRequestModel(service.getTodoById(44));
		edit.setRemindDoctorPrecedingMinute(-1);
		// This reply carries statusCode as a string, while the save replies above carry a number.
		new ModifyTodoResponseListener(service, edit, callback).onResponse(new JSONObject("{\"statusCode\":\"0\"}"));

		// The alarm set by the save must be gone once the edit's reply has been handled.
		assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
