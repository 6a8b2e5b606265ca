package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refusing a request puts the patient on the black list, where he can still be accepted. */
@RunWith(RobolectricTestRunner.class)
public class RefusedPatientListActivityTest {

	@Test
	public void refusedRequestIsOnTheBlackListAndCanBeAccepted() throws Exception {
		BackendDoctor.signIn();
		Patient request = BackendDoctor.request();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptPatientActivity.class)
				.putExtra("toBeConfirmedPatient", request).putExtra("position", 0);
		AcceptPatientActivity detail = Robolectric.buildActivity(AcceptPatientActivity.class, intent).setup().get();
		detail.findViewById(R.id.bt_refuse).performClick();
		BackendDoctor.waitFor(detail::isFinishing);
		assertEquals(UnconfirmedPatientListActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		RefusedPatientListActivity blackList = Robolectric.buildActivity(RefusedPatientListActivity.class).setup().get();
		ListView list = (ListView) blackList.findViewById(R.id.pull_refresh_list);
		assertEquals(1, list.getCount());
		Button accept = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_accept);
		accept.performClick();
		String manage = blackList.getString(R.string.patient_relation_manage_group);
		BackendDoctor.waitFor(() -> manage.equals(accept.getText().toString()));
		assertNotNull(new PatientDao(blackList).getConfirmedPatient(request.getPatientId()));
	}
}
