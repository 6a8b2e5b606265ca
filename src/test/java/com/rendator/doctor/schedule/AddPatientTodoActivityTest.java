package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

/** The older add-schedule screen saves a one-time return visit, which then shows in the patient's to-do list. */
@RunWith(RobolectricTestRunner.class)
public class AddPatientTodoActivityTest {

	@Test
	public void oneTimeReturnVisitIsSavedAndListed() throws Exception {
		Patient patient = LinkedPatient.signInAndAccept();
		Context context = RuntimeEnvironment.getApplication();
		AddPatientTodoActivity add = Robolectric.buildActivity(AddPatientTodoActivity.class,
				new Intent(context, AddPatientTodoActivity.class).putExtra("patient", patient).putExtra("todoType", 1)
						.putExtra("date", new Date(System.currentTimeMillis() + 86400000L))).setup().get();
		add.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		BackendDoctor.waitFor(add::isFinishing);

		VisitTodoOfMemberActivity list = Robolectric.buildActivity(VisitTodoOfMemberActivity.class,
				new Intent(context, VisitTodoOfMemberActivity.class).putExtra("patient", patient)).setup().get();
		ListView todos = (ListView) list.findViewById(R.id.lv_visit_todo);
		assertEquals(1, todos.getAdapter().getCount());
		Todo todo = list.todos.get(0);
		assertEquals(context.getString(R.string.return_schedule_value), todo.getTodoTitle());
		assertEquals(true, todo.getTodoTime().endsWith(" 09:00:00"));
	}
}
