package com.rendator.doctor.doctormanagement;

import static org.junit.Assert.assertTrue;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.DoctorPullResult;
import com.rendator.doctor.doctormanagement.model.FriendAcknowledgeModel;
import com.rendator.doctor.doctormanagement.model.FriendAddModel;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test helper: friend requests between fresh backend doctors, sent through the app's DoctorManager
 * with each side's own credentials, and the signed-in doctor's friend pulls
 * stored as DataLoadService stores them.
 */
public final class Friends {
	private Friends() {
	}

	/** Idles the main looper (Volley's answers) until done holds, at most 15 s. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		com.rendator.doctor.patientmanagement.BackendDoctor.waitFor(done);
	}

	private static ResponseCallback flag(final boolean[] done) {
		return new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				done[0] = true;
			}
		};
	}

	/** from asks to. */
	public static void request(PersonalModel from, PersonalModel to) throws Exception {
		boolean[] done = new boolean[1];
		Doctor target = new Doctor();
		target.setUuid(to.getUuid());
		new DoctorManager(RuntimeEnvironment.getApplication()).addFriend(target,
				new FriendAddModel(from.getUuid(), from.getToken(), to.getUuid(), "hello", 0), flag(done));
		waitFor(() -> done[0]);
	}

	/** by accepts the request of from. */
	public static void accept(PersonalModel by, PersonalModel from) throws Exception {
		boolean[] done = new boolean[1];
		new DoctorManager(RuntimeEnvironment.getApplication()).acknowledgeFriend(
				new FriendAcknowledgeModel(new UuidToken(by), from.getUuid()), flag(done));
		waitFor(() -> done[0]);
	}

	/** The doctor fills in his real name, as the personal info screen posts it. */
	public static void name(PersonalModel doctor, String realName) throws Exception {
		Map<String, String> body = new HashMap<String, String>();
		body.put("uuid", doctor.getUuid());
		body.put("token", doctor.getToken());
		body.put("realName", realName);
		boolean[] done = new boolean[1];
		new ApiRequest(body).post("user/doctor/personalinfo/modify", response -> done[0] = true, flag(done));
		waitFor(() -> done[0]);
	}

	/** The signed-in doctor's relations (unconfirmed: the requests to him) as the server has them now. */
	public static List<Doctor> pull(boolean unconfirmed) {
		CommonPullRequestModel pull = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		DoctorPullResult result = unconfirmed ? ServerApi.pullUnconfirmedFriends(pull) : ServerApi.pullFriends(pull);
		assertTrue(ServerApi.lastErrorInfo, result != null);
		return result.getFriendList();
	}

	/** Stores both pulls in the signed-in doctor's database. */
	public static void store() {
		DoctorDao dao = new DoctorDao(RuntimeEnvironment.getApplication());
		dao.saveConfirmedDoctors(pull(false), "2000-01-01 00:00:00");
		dao.saveUnconfirmedDoctors(pull(true), "2000-01-01 00:00:00");
	}

	public static Doctor find(List<Doctor> doctors, String uuid) {
		for (Doctor d : doctors) {
			if (uuid.equals(d.getUuid())) {
				return d;
			}
		}
		return null;
	}
}
