package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A patient's request from the backend: accept makes him my patient, and the row then leads to his groups. */
@RunWith(RobolectricTestRunner.class)
public class UnconfirmedPatientListActivityTest {

	@Test
	public void acceptTheRequestThenEditGroups() throws Exception {
		BackendDoctor.signIn();
		String id = BackendDoctor.request().getPatientId();
		UnconfirmedPatientListActivity activity = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.pull_refresh_list);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		Button accept = (Button) row.findViewById(R.id.bt_accept);
		accept.performClick();
		String manage = activity.getString(R.string.patient_relation_manage_group);
		BackendDoctor.waitFor(() -> manage.equals(accept.getText().toString()));
		assertNotNull(new PatientDao(activity).getConfirmedPatient(id));

		accept.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditPatientGroupsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getStringExtra("patientId"));
	}
}
