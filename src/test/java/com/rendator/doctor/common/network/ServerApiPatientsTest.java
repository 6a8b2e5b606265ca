/*
 * Runs the app's encrypted /secure/ pulls against the backend. Each test signs the seed doctor in
 * through ServerApi.loginUser and saves the session in MFileApplication. A helper then builds a
 * pull request from that session that starts at a chosen time. One test checks that a patient's
 * request arrives in a full pull and not again in the next incremental one. The other checks that
 * a system follow-up form arrives complete with its items.
 */
package com.rendator.doctor.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.followup.common.model.PullFollowUpTemplatesResult;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own /secure/ pulls of patients and follow-up forms against the replacement backend
 * (stubs/server, started by .ci/run; seed doctor 13800000002 / 123456, stubs/server/patients.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiPatientsTest {

	/**
	 * The saved session read back from the application; every pull request is built from it.
	 */
	private UuidToken session;

	@Before
	public void login() {
		LoginModel form = new LoginModel();
		form.setMobile("13800000002");
		form.setPassword(CryptoUtil.encode("123456"));
		PersonalModel me = ServerApi.loginUser(form);
		// On a failed login, lastErrorInfo becomes the assertion message, so the server's reason
		// is shown.
		assertNotNull(ServerApi.lastErrorInfo, me);
		MFileApplication app = MFileApplication.getInstance();
		app.saveUuidTokenAndPassword(new UuidToken(me), CryptoUtil.encode("123456"));
		app.savePersonalInfo(me);
		session = app.getUuidToken();
	}

	/**
	 * Builds a pull request from the saved session that asks for changes after lastPullTime.
	 * Passing the epoch-like start time asks for everything.
	 */
	private CommonPullRequestModel since(String lastPullTime) {
		CommonPullRequestModel pull = new CommonPullRequestModel(session);
		pull.setLastPullTime(lastPullTime);
		return pull;
	}

	@Test
	public void patientRequestArrivesOnceThroughIncrementalPull() {
		// the seed patient asks right after the doctor's first pull
		ServerApi.pullPatients(since("1900-01-01 00:00:00.0"));
		// This second full pull is the one expected to carry the seed patient's request.
		PullPatientsResult first = ServerApi.pullPatients(since("1900-01-01 00:00:00.0"));
		Patient request = null;
		for (Patient p : first.getPatientList()) {
			if ("刘洋".equals(p.getName())) {
				request = p;
			}
		}
		assertNotNull(request);
		assertEquals(0, request.getDirectionType());
		assertFalse(request.getShortApplyMessage().isEmpty());
		assertNotNull(request.getFamilyMembers());

		// Pulling again from the first result's pullTime returns an empty list, which proves the
		// request is handed out only once.
		PullPatientsResult next = ServerApi.pullPatients(since(first.getPullTime()));
		assertTrue(next.getPatientList().isEmpty());
	}

	@Test
	public void systemFollowUpFormsArriveWithTheirItems() {
		PullFollowUpTemplatesResult result = ServerApi.pullFollowUpTemplates(since("1900-01-01 00:00:00.0"));
		boolean found = false;
		for (ArchiveTemplate t : result.getArchiveTemplateList()) {
			// found is ORed over every template, so one form with the expected name, 4 items and
			// systemOwnedFlag 1 is enough to pass.
			found |= "高血压随访表".equals(t.getArchiveTemplateName()) && t.getItemList().size() == 4 && t.getSystemOwnedFlag() == 1;
		}
		assertTrue(found);
	}
}
