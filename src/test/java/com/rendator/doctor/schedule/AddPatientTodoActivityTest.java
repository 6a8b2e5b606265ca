/*
 * Runs the older add-schedule activity under Robolectric, then reads the result back through the
 * patient's visit list activity. The first test presses the finish menu item and waits for the
 * activity to finish before it builds the list activity, so the list is only read after the submit
 * has run. The second test does no saving: it recreates the activity before and after a tab click,
 * then closes it through ActivityFinishUtil.
 */
package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

/**
 * The older add-schedule screen saves a one-time return visit, which then shows in the patient's to-do list, and
 * survives a rotation on either tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPatientTodoActivityTest {

	@Test
	public void oneTimeReturnVisitIsSavedAndListed() throws Exception {
		// The patient must already be linked to the signed-in doctor so the screen has someone to
		// schedule for.
		Patient patient = LinkedPatient.signInAndAccept();
		Context context = RuntimeEnvironment.getApplication();
		AddPatientTodoActivity add = Robolectric.buildActivity(AddPatientTodoActivity.class,
				new Intent(context, AddPatientTodoActivity.class).putExtra("patient", patient).putExtra("todoType", 1)
						.putExtra("date", new Date(System.currentTimeMillis() + 86400000L))).setup().get();
		add.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		// The save is asynchronous, so waiting until the activity is finishing keeps the list
		// activity from reading too early.
		BackendDoctor.waitFor(add::isFinishing);

		VisitTodoOfMemberActivity list = Robolectric.buildActivity(VisitTodoOfMemberActivity.class,
				new Intent(context, VisitTodoOfMemberActivity.class).putExtra("patient", patient)).setup().get();
		ListView todos = (ListView) list.findViewById(R.id.lv_visit_todo);
		// The fresh doctor has nothing else for this patient, so the count is exactly 1.
		assertEquals(1, todos.getAdapter().getCount());
		Todo todo = list.todos.get(0);
		assertEquals(context.getString(R.string.return_schedule_value), todo.getTodoTitle());
		// Only the time part is checked, because the date part depends on when the test runs.
		assertEquals(true, todo.getTodoTime().endsWith(" 09:00:00"));
	}

	@Test
	public void theScreenSurvivesRotationOnEitherTab() {
		// An offline sign-in is enough because nothing is sent to the backend here.
		BackendDoctor.signInOffline();
		Patient patient = new Patient();
		patient.setPatientId("p1");
		ActivityController<AddPatientTodoActivity> controller = Robolectric.buildActivity(AddPatientTodoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddPatientTodoActivity.class).putExtra("patient", patient)
						.putExtra("todoType", 1)).setup();
		// The first recreate covers the first tab. The click moves to the other tab, and idling
		// the main looper runs the work the click posts before the second recreate.
		controller.recreate();
		controller.get().findViewById(R.id.tv_cycle_time).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		// a changed password closes every open screen
		ActivityFinishUtil.getInstance().finishAll(controller.get());
		// finishAll reaches the recreated instance, so that instance must have been registered
		// after recreation.
		assertTrue(controller.get().isFinishing());
	}
}
