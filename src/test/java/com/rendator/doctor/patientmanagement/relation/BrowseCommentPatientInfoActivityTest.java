/*
 * Opens the notes screen for the patient created at sign-in, clicks the name row and checks that
 * it starts InputAct for a result. The test then hands back the editor's answer under the key
 * "value". The label changes at once, but the stored comment name changes only after the backend
 * round trip, which is why the DAO check sits inside waitFor.
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** My notes on a patient: a name typed in the editor is shown and, once the backend has it, stored. */
@RunWith(RobolectricTestRunner.class)
public class BrowseCommentPatientInfoActivityTest {

	@Test
	public void editedNameIsSavedThroughTheBackend() throws Exception {
		String id = BackendDoctor.signInWithPatient();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseCommentPatientInfoActivity.class)
				.putExtra("patientId", id);
		BrowseCommentPatientInfoActivity activity = Robolectric.buildActivity(BrowseCommentPatientInfoActivity.class, intent).setup().get();
		activity.findViewById(R.id.name).performClick();
		ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(InputAct.class.getName(), editor.intent.getComponent().getClassName());

		// receiveResult replays the reply against the same intent that was started, so the
		// activity's result handler sees its own request.
		shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("value", "张老伯"));
		assertEquals("张老伯", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		PatientDao dao = new PatientDao(activity);
		BackendDoctor.waitFor(() -> "张老伯".equals(dao.getPatientById(id).getCommentName()));
	}
}
