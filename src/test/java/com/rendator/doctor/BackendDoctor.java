package com.rendator.doctor;

import static org.junit.Assert.assertNotNull;

import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddRequestModel;

import java.util.function.BooleanSupplier;

/**
 * Test support for the record, push and sync jobs: a fresh doctor on the replacement backend (registered through
 * BackendSession, so the seed doctors stay untouched) who adds the seed patient 张伟 (13900000001, with two
 * records in stubs/server/patients.json) to his list through the app's own create-patient request.
 */
public final class BackendDoctor {

	public static final String PATIENT_NAME = "张伟";
	public static final String PASSWORD_MD5 = CryptoUtil.encode("123456");

	public final PersonalModel me;
	public final Patient patient;

	private BackendDoctor(PersonalModel me, Patient patient) {
		this.me = me;
		this.patient = patient;
	}

	/** Idles the main looper, where Volley and AsyncTask answers arrive, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		BackendSession.idleUntil("the app's answer", condition);
	}

	public static void await(boolean[] done) {
		idleUntil(() -> done[0]);
	}

	/** Signs the doctor in again, as the login screen does. */
	public void signIn() {
		BackendSession.signIn(me, "123456");
	}

	public static BackendDoctor register() {
		MFileApplication app = MFileApplication.getInstance();
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "123456");
		PatientAddRequestModel add = new PatientAddRequestModel();
		add.setUuidToken(app.getUuidToken());
		add.setMobile("13900000001");
		add.setCommentName(PATIENT_NAME);
		boolean[] added = new boolean[1];
		new PatientRelationManager(app).createPatient(add, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				added[0] = true;
			}
		});
		await(added);
		Patient patient = null;
		for (Patient p : new PatientDao(app).queryConfirmedPatients()) {
			if (PATIENT_NAME.equals(p.getDisplayName())) {
				patient = p;
			}
		}
		assertNotNull("patient not added", patient);
		return new BackendDoctor(me, patient);
	}
}
