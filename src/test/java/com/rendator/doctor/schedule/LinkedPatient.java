/*
 * Test helper that signs a new doctor in through BackendDoctor and confirms the request of the
 * patient with the fixed ID. It blocks until the confirm callback has fired, then returns that
 * patient as PatientRelationManager loads it by id.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.robolectric.RuntimeEnvironment;

/** Test helper: a new doctor on the replacement backend who has accepted the request of the seed patient 张伟. */
final class LinkedPatient {
	static final String ID = "9a1f3c0e5b7d4e21a8c6f00000000001";

	private LinkedPatient() {
	}

	static Patient signInAndAccept() throws Exception {
		BackendDoctor.signIn();
		PatientRelationManager patients = new PatientRelationManager(RuntimeEnvironment.getApplication());
		// The callback writes into the array, and waitFor polls the array until the confirm has
		// succeeded.
		final boolean[] accepted = new boolean[1];
		patients.confirmPatientRequest(ID, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				accepted[0] = true;
			}
		});
		BackendDoctor.waitFor(() -> accepted[0]);
		// The patient is read only after the confirm has succeeded.
		return patients.getPatient(ID);
	}
}
