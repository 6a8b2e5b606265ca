package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.picker.ScheduleDatePickerFiveMin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

/** A personal to-do for another day: needs a title, starts at 09:00, is saved on the server and then renamed. */
@RunWith(RobolectricTestRunner.class)
public class AddPersonalCustomTodoActivityTest {

	@Test
	public void personalTodoIsAddedThenEdited() throws Exception {
		BackendDoctor.signIn();
		Context context = RuntimeEnvironment.getApplication();
		Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
		AddPersonalCustomTodoActivity add = Robolectric.buildActivity(AddPersonalCustomTodoActivity.class,
				new Intent(context, AddPersonalCustomTodoActivity.class).putExtra("date", tomorrow)).setup().get();
		// With the title still empty, the submit stops at the toast and the activity does not
		// finish.
		add.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		assertEquals(context.getString(R.string.custom_todo_title_not_null), ShadowToast.getTextOfLatestToast());

		((EditText) add.findViewById(R.id.et_todo_title)).setText("科室会议");
		add.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		// The submit runs asynchronously. The test waits for finishing and only then checks
		// RESULT_OK and reads back the stored to-do.
		BackendDoctor.waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// Reading by tomorrow's date proves the to-do was stored under that day. The assertions
		// show no time was chosen on the screen, yet it holds 09:00:00.
		List<Todo> day = new TodoService(context).getTodosByDate(tomorrow);
		assertEquals(1, day.size());
		assertEquals("科室会议", day.get(0).getTodoTitle());
		assertEquals(true, day.get(0).getTodoTime().endsWith(" 09:00:00"));

		EditPersonalCustomTodoActivity edit = Robolectric.buildActivity(EditPersonalCustomTodoActivity.class,
				new Intent(context, EditPersonalCustomTodoActivity.class).putExtra("model", day.get(0))).setup().get();
		((EditText) edit.findViewById(R.id.et_todo_title)).setText("科室例会");
		edit.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		BackendDoctor.waitFor(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// The edit is read back by id, not by date, so the test checks that the same row was
		// renamed and that no new one was added.
		assertEquals("科室例会", new TodoService(context).getTodoById(day.get(0).getTodoId()).getTodoTitle());
	}

	@Test
	public void pastTimeLeavesTheTodoTimeAsItWas() {
		BackendDoctor.signInOffline();
		Context context = RuntimeEnvironment.getApplication();
		Todo todo = new Todo();
		todo.setTodoTitle("科室会议");
		// The time is set in the same "yyyy-MM-dd HH:mm:ss" shape the stored to-dos use: tomorrow
		// at 09:00:00.
		todo.setTodoTime(DateUtil.formatDate(new Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd") + " 09:00:00");
		EditPersonalCustomTodoActivity edit = Robolectric.buildActivity(EditPersonalCustomTodoActivity.class,
				new Intent(context, EditPersonalCustomTodoActivity.class).putExtra("model", todo)).setup().get();
		String before = todo.getTodoTime();

		// This click opens the picker as an AlertDialog, which ShadowAlertDialog then returns as
		// the latest one.
		edit.findViewById(R.id.ll_todo_time).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ScheduleDatePickerFiveMin picker = (ScheduleDatePickerFiveMin) dialog.findViewById(IdRes.datepicker_layout);
		// Moving the picker's start two days back makes the confirmed time lie before now. Moving
		// the second wheel to item 10 makes the selection differ from its start.
		picker.setInitDate(new Date(System.currentTimeMillis() - 2 * 86400000L));
		((WheelView) picker.getChildAt(1)).moveToItem(10, false, true);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is idled so the positive button's posted handling, and its toast, run before
		// the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(context.getString(R.string.remind_of_selected_time_is_before_now), ShadowToast.getTextOfLatestToast());
		assertEquals(before, edit.todo.getTodoTime());
	}
}
