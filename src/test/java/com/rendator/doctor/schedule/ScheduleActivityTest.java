package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The schedule shows today's to-dos, refreshes on the pull broadcast, and opens a personal to-do for editing; closed,
 * it leaves no calendar thread behind.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

	/**
	 * Builds a to-do for today at the given time, with customFlag 1 and the given interaction
	 * type. The id lets a test match a row to the to-do.
	 */
	private static Todo todo(long id, String title, String time, int interactionType) {
		Todo todo = new Todo();
		todo.setTodoId(id);
		todo.setTodoTitle(title);
		todo.setTodoTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + time);
		todo.setRemindDoctorPrecedingMinute(-1);
		todo.setCustomFlag(1);
		todo.setInteractionType(interactionType);
		return todo;
	}

	@Test
	public void todaysTodosAreListedAndOpen() {
		Context context = RuntimeEnvironment.getApplication();
		PersonalModel me = new PersonalModel();
		me.setUuid("me");
		me.setToken("t");
		me.setRealName("王医生");
		MFileApplication.getInstance().savePersonalInfo(me);
		// The session is saved straight into the application, so the activity starts without any
		// sign-in to a backend.
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), "hash");
		TodoDao dao = new TodoDao(context);
		dao.saveTodos(Collections.singletonList(todo(21, "写病历", "08:00:00", Todo.INTERACTION_TYPE_PERSONAL)), "2026-01-01 00:00:00.000");
		ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
		// Page 1 is the one that shows today's to-do saved above, so it is used as today.
		ScheduleDayView today = activity.pageRefreshers.get(1);
		ListView list = (ListView) today.getRootView().findViewById(R.id.schedule_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.GONE, today.getRootView().findViewById(R.id.ll_no_schedule_tips).getVisibility());

		// The 07:00 to-do is saved after the page was built, so it is only listed once the
		// broadcast has been handled.
		dao.saveTodos(Collections.singletonList(todo(22, "复查", "07:00:00", Todo.INTERACTION_TYPE_DOCTOR_2_PATIENT)), "2026-01-01 00:00:01.000");
		activity.sendBroadcast(new Intent("com.rendator.doctor.schedule.todo.refresh"));
		// The broadcast is delivered through the main looper, so idling is needed before the count
		// changes.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());

		// Row 1 holds to-do 21 (08:00), so the 07:00 to-do sorts ahead of it.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ll_row_section_except_avatar).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditPersonalCustomTodoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Long.valueOf(21), ((Todo) started.getSerializableExtra("model")).getTodoId());
	}

	/**
	 * Collects live threads whose names start with "MonthTouchController", the calendar threads
	 * checked below.
	 */
	private static List<Thread> calendarThreads() {
		List<Thread> threads = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("MonthTouchController")) {
				threads.add(thread);
			}
		}
		return threads;
	}

	@Test
	public void aClosedScheduleStopsItsCalendarThreads() throws Exception {
		PersonalModel me = new PersonalModel();
		me.setUuid("me");
		me.setToken("t");
		MFileApplication.getInstance().savePersonalInfo(me);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), "hash");
		// This baseline keeps threads from earlier tests out of the count.
		List<Thread> before = calendarThreads();
		ActivityController<ScheduleActivity> schedule = Robolectric.buildActivity(ScheduleActivity.class).setup();
		List<Thread> started = calendarThreads();
		started.removeAll(before);
		// One setup is expected to start exactly two new calendar threads.
		assertEquals(2, started.size());

		schedule.pause().stop().destroy();
		for (Thread thread : started) {
			// Each thread gets up to 5 s to end after destroy.
			thread.join(5000);
			assertFalse(thread.isAlive());
		}
	}
}
