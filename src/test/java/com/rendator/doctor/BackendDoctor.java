package com.rendator.doctor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.register.flow.RegisterApi;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddRequestModel;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support for jobs that talk to the replacement backend: a fresh doctor, registered through the app's own
 * register calls (the SMS code is read from the server log), signed in, who adds the seed patient 张伟
 * (13900000001, with two records in stubs/server/patients.json) to his list. The seed doctors stay untouched.
 */
public final class BackendDoctor {

	public static final String PASSWORD_MD5 = CryptoUtil.encode("123456");
	public static final String PATIENT_NAME = "张伟";

	public final PersonalModel me;
	public final Patient patient;

	private BackendDoctor(PersonalModel me, Patient patient) {
		this.me = me;
		this.patient = patient;
	}

	/** Idles the main looper until the flag is set (Volley answers arrive there), at most 10 s. */
	public static void await(final boolean[] done) {
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return done[0];
			}
		});
	}

	/** Idles the main looper, where answers of Volley and AsyncTasks arrive, until the condition holds, at most 10 s. */
	public static void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ResponseCallback flag(final boolean[] done) {
		return new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				done[0] = true;
			}

			@Override
			public void onFailure(String errorInfo) {
				done[0] = true;
			}
		};
	}

	private static String smsCode(String mobile) throws Exception {
		Pattern code = Pattern.compile("SMS to " + mobile + ": \\D*(\\d{6})");
		for (int i = 0; i < 100; i++) {
			Matcher m = code.matcher(new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")),
					StandardCharsets.UTF_8));
			if (m.find()) {
				return m.group(1);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no SMS code for " + mobile + " in the server log");
	}

	/** Signs the doctor in, as the login screen does after the server's answer. */
	public void signIn() {
		MFileApplication app = MFileApplication.getInstance();
		app.saveUuidTokenAndPassword(new UuidToken(me), PASSWORD_MD5);
		app.savePersonalInfo(me);
	}

	public static BackendDoctor register() throws Exception {
		MFileApplication app = MFileApplication.getInstance();
		String mobile = String.format("137%08d", (System.nanoTime() / 1000) % 100000000L);
		boolean[] sent = new boolean[1];
		new RegisterApi(app).checkMobile(mobile, flag(sent));
		await(sent);
		RegisterSecondStepModel form = new RegisterSecondStepModel();
		form.setMobile(mobile);
		form.setVerifyCode(smsCode(mobile));
		form.setPassword(PASSWORD_MD5);
		PersonalModel me = ServerApi.registerUser(form);
		assertNotNull(ServerApi.lastErrorInfo, me);
		BackendDoctor doctor = new BackendDoctor(me, null);
		doctor.signIn();

		PatientAddRequestModel add = new PatientAddRequestModel();
		add.setUuidToken(app.getUuidToken());
		add.setMobile("13900000001");
		add.setCommentName(PATIENT_NAME);
		boolean[] added = new boolean[1];
		new PatientRelationManager(app).createPatient(add, flag(added));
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
