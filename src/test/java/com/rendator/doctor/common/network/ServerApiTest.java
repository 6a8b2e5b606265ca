/*
 * Tests ServerApi's requests against the backend using seed accounts. Successful logins are saved
 * in MFileApplication, so later /secure/ pulls can be built from the stored session. The tests
 * cover a full score pull containing the signed-in doctor, the error code for an unknown mobile
 * number, and a token that is valid until logout.
 */
package com.rendator.doctor.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.DoctorScore;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.model.PullDoctorScoreResult;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own ServerApi requests against the replacement backend (stubs/server, started by
 * .ci/run; seed doctor 13800000001 / 123456): login over HTTPS, the start-up token check, logout,
 * and a /secure/ pull encrypted and decrypted with the session's secretKey.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	/**
	 * Hashes the plain password with CryptoUtil.encode, as the login form does, and returns null
	 * when the login fails.
	 */
	private static PersonalModel login(String mobile, String password) {
		LoginModel form = new LoginModel();
		form.setMobile(mobile);
		form.setPassword(CryptoUtil.encode(password));
		return ServerApi.loginUser(form);
	}

	@Test
	public void loginThenSecurePullOfOwnScore() {
		PersonalModel me = login("13800000001", "123456");
		assertNotNull(ServerApi.lastErrorInfo, me);
		MFileApplication app = MFileApplication.getInstance();
		// The session must be saved before the pull, because CommonPullRequestModel takes its uuid
		// and token from the application.
		app.saveUuidTokenAndPassword(new UuidToken(me), CryptoUtil.encode("123456"));
		app.savePersonalInfo(me);

		CommonPullRequestModel pull = new CommonPullRequestModel(app.getUuidToken());
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		PullDoctorScoreResult result = ServerApi.pullDoctorScore(pull);
		boolean mine = false;
		for (DoctorScore score : result.getDoctorScoreList()) {
			// The score list may hold other doctors too, so the test only needs one entry whose
			// doctorId is the signed-in uuid.
			mine |= me.getUuid().equals(score.getDoctorId());
		}
		assertTrue(mine);
	}

	@Test
	public void unknownMobileGivesErrorCodeThatOffersRegistration() {
		// An unknown mobile number gives a null result and sets lastErrorCode to "1".
		assertNull(login("13999999999", "123456"));
		assertEquals("1", ServerApi.lastErrorCode);
	}

	@Test
	public void tokenChecksUntilLogout() {
		PersonalModel me = login("13800000002", "123456");
		UuidToken session = new UuidToken(me);
		PersonalModel checked = ServerApi.checkToken(new UuidToken(session));
		// While the token is valid, checkToken returns the same secretKey the login returned.
		// After logout the same uuid and token give null.
		assertEquals(me.getSecretKey(), checked.getSecretKey());
		ServerApi.logout(new UuidToken(session));
		assertNull(ServerApi.checkToken(new UuidToken(session)));
	}
}
