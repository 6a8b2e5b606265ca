package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** A temporary to-do for a picked patient: a form type needs a form, then the to-do is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddPatientCustomTodoActivityTest {

	@Test
	public void formTodoNeedsAFormThenIsSaved() throws Exception {
		LinkedPatient.signInAndAccept();
		Context context = RuntimeEnvironment.getApplication();
		// One day in milliseconds past now; the same Date goes into the intent and into the local
		// lookup at the end.
		Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
		AddPatientCustomTodoActivity activity = Robolectric.buildActivity(AddPatientCustomTodoActivity.class,
				new Intent(context, AddPatientCustomTodoActivity.class).putExtra("date", tomorrow)).setup().get();

		activity.findViewById(R.id.ll_patient).performClick();
		// The picker's answer is replayed with the display name under "result" and the patient id
		// under "resultKey".
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("result", "张伟").putExtra("resultKey", LinkedPatient.ID));
		activity.findViewById(R.id.ll_title).performClick();
		ListView types = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listview);
		// Position 2 in the type list is the form type: the form row becomes visible, and its
		// title later shows up as the saved to-do's title.
		types.performItemClick(null, 2, 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_patient_fill_archive).getVisibility());
		// Submitting before a form is picked is stopped with the choose-form toast, and the
		// activity stays open.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		assertEquals(context.getString(R.string.please_choose_a_followup_form), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.ll_patient_fill_archive).performClick();
		ArchiveTemplate form = new ArchiveTemplate();
		form.setArchiveTemplateId(4L);
		form.setArchiveTemplateName("糖尿病随访表");
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("model", form));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		BackendDoctor.waitFor(activity::isFinishing);

		assertEquals("填写随访表", new TodoService(context).getTodosByDate(tomorrow).get(0).getTodoTitle());
		CommonPullRequestModel pull = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		// The pull time is set far in the past so the pull is not limited to recent changes, and
		// the first returned to-do is checked.
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		Todo saved = ServerApi.pullDoctorTodos(pull).getTodoList().get(0);
		assertEquals(LinkedPatient.ID, saved.getPatientId());
		assertEquals(Long.valueOf(4), saved.getArchiveTemplateId());
	}
}
