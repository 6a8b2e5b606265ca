package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.register.flow.RegisterApi;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.Populace;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: a doctor newly registered on the replacement backend (so the seed doctors stay as they are),
 * signed in, with the seed patients' requests (made at his first patient pull) pulled and stored as DataLoadService stores them.
 */
public final class BackendDoctor {
	public static final String REQUEST_NAME = "张伟"; // patients.json: his request reaches every doctor

	private BackendDoctor() {
	}

	public static PersonalModel signIn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = String.format("137%08d", Math.abs(System.nanoTime() / 1000) % 100000000L);
		new RegisterApi(context).checkMobile(mobile, new ResponseCallback() {
		});
		Pattern sms = Pattern.compile("SMS to " + mobile + ": \\S+ (\\d{6}) \\(register\\)");
		String[] code = new String[1];
		waitFor(() -> {
			Matcher m = sms.matcher(new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")), StandardCharsets.UTF_8));
			return m.find() && (code[0] = m.group(1)) != null;
		});
		RegisterSecondStepModel form = new RegisterSecondStepModel();
		form.setMobile(mobile);
		form.setVerifyCode(code[0]);
		form.setPassword(CryptoUtil.encode("123456"));
		PersonalModel me = ServerApi.registerUser(form);
		assertNotNull(ServerApi.lastErrorInfo, me);
		MFileApplication app = MFileApplication.getInstance();
		app.saveUuidTokenAndPassword(new UuidToken(me), form.getPassword());
		app.savePersonalInfo(me);
		// the seed patients ask right after the first pull; their push makes the app pull again
		pullPatients();
		pullPatients();
		return me;
	}

	/** A patient pull (as a patient.pull broadcast makes DataLoadService pull), stored as it stores it. */
	public static void pullPatients() {
		CommonPullRequestModel pull = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		PullPatientsResult result = ServerApi.pullPatients(pull);
		new PatientDao(RuntimeEnvironment.getApplication()).savePatients(result.getPatientList(), result.getPullTime());
	}

	/** The seed patient's request, as the pull stored it. */
	public static Patient request() {
		for (Patient p : new PatientDao(RuntimeEnvironment.getApplication()).queryUnConfirmedPatients()) {
			if (REQUEST_NAME.equals(p.getName())) {
				return p;
			}
		}
		throw new AssertionError("no request of " + REQUEST_NAME);
	}

	/** A fresh doctor who has accepted the seed patient's request (through the app's own call); returns that patient's id. */
	public static String signInWithPatient() throws Exception {
		signIn();
		String id = request().getPatientId();
		boolean[] done = new boolean[1];
		new PatientRelationManager(RuntimeEnvironment.getApplication()).confirmPatientRequest(id, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				done[0] = true;
			}
		});
		waitFor(() -> done[0]);
		return id;
	}

	/** Signs in a doctor on this device only, for screens that talk to no server. */
	public static void signInOffline() {
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("doctor-1");
		doctor.setToken("token-1");
		doctor.setRealName("张医生");
		MFileApplication.getInstance().savePersonalInfo(doctor);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
	}

	/** A patient of mine (status 1 registered, 11 not registered); save stores patients as the patient pull does. */
	public static Patient myPatient(String id, String name, String mobile, int patientStatus) {
		Patient patient = new Patient();
		patient.setPatientId(id);
		patient.setGuardianId(id);
		patient.setName(name);
		patient.setMobile(mobile);
		patient.setPatientStatus(patientStatus);
		patient.setDirectionType(2);
		patient.setRelationStatus(1);
		patient.setFamilyMembers(new ArrayList<Populace>());
		return patient;
	}

	public static void save(Patient... patients) {
		new PatientDao(RuntimeEnvironment.getApplication()).savePatients(Arrays.asList(patients), "2026-01-01 00:00:00.000");
	}

	/** Runs the main looper (Volley's answers) until done holds, for at most 30 s. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 600; i++) {
			BackendSession.step(Duration.ZERO);
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
