package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A fill-in-form to-do for a patient: refused without a form, then saved on the server and stored for today. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrEditPatientTodoActivityTest {

	@Test
	public void formTodoIsSavedForThePatient() throws Exception {
		Patient patient = LinkedPatient.signInAndAccept();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrEditPatientTodoActivity.class)
				.putExtra("todoType", 2).putExtra("patient", patient);
		final CreateOrEditPatientTodoActivity activity = Robolectric.buildActivity(CreateOrEditPatientTodoActivity.class, intent)
				.setup().get();

		// No form has been chosen yet, so the action stops at the toast.
		activity.tvAction.performClick();
		assertEquals(activity.getString(R.string.followup_questionaire_cannot_null), ShadowToast.getTextOfLatestToast());

		// The click only starts the picker. The test takes that intent so it can answer it with
		// receiveResult.
		activity.findViewById(R.id.ll_archive_template).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		ArchiveTemplate form = new ArchiveTemplate();
		form.setArchiveTemplateId(3L);
		form.setArchiveTemplateName("高血压随访表");
		// The picked form comes back in the "model" extra, as an ArchiveTemplate with id 3.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("model", form));
		activity.tvAction.performClick();
		BackendDoctor.waitFor(activity::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Read by today's date. The screen was given no date and no time, yet the saved to-do is
		// expected for today at 09:00:00.
		List<Todo> today = new TodoService(activity).getTodosByDate(new java.util.Date());
		assertEquals(1, today.size());
		Todo saved = today.get(0);
		assertEquals(LinkedPatient.ID, saved.getPatientId());
		assertEquals(Long.valueOf(3), saved.getArchiveTemplateId());
		assertTrue(saved.getTodoTime().endsWith("09:00:00"));
	}
}
