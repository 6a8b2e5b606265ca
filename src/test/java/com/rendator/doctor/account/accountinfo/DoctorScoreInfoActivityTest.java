/*
 * Builds the score screen twice under one local sign-in: first with nothing stored, to see the
 * invited-doctors block hidden, then after two score rows and one confirmed doctor are written
 * through the two DAOs, to see exactly one list row. The data reaches the second screen only
 * through what the DAOs stored before it was built.
 */
package com.rendator.doctor.account.accountinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.dao.DoctorScoreDao;
import com.rendator.doctor.account.accountinfo.model.DoctorScore;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.model.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Started directly, as nothing in the code opens it: the pulled scores list the other doctors, not the doctor himself. */
@RunWith(RobolectricTestRunner.class)
public class DoctorScoreInfoActivityTest {

	/**
	 * Builds a score row whose current-month base equals its total and whose last-month values are
	 * zero, so the number a row shows can only come from the total or the current base.
	 */
	private static DoctorScore score(long id, String doctorId, int total) {
		DoctorScore score = new DoctorScore();
		score.setId(id);
		score.setDoctorId(doctorId);
		score.setTotalScore(total);
		score.setCurMonthBaseScore(total);
		score.setLastMonthBaseScore(0);
		score.setLastMonthBonusScore(0);
		return score;
	}

	@Test
	public void invitedDoctorsAreListedWithoutTheDoctorHimself() {
		BackendSession.signInLocal("doctor-1");
		// Built before any score is stored, so the invited block must be hidden.
		DoctorScoreInfoActivity alone = Robolectric.buildActivity(DoctorScoreInfoActivity.class).setup().get();
		assertEquals(View.GONE, alone.findViewById(R.id.ll_doctors_of_invited).getVisibility());

		// Two rows: the signed-in doctor's own 80 and another doctor's 30; only the 30 should end
		// up in the list.
		List<DoctorScore> scores = new ArrayList<DoctorScore>();
		scores.add(score(1, "doctor-1", 80));
		scores.add(score(2, "doctor-2", 30));
		new DoctorScoreDao().replaceScores(scores, "2026-01-01 00:00:00.000");
		Doctor friend = new Doctor();
		friend.setUuid("doctor-2");
		friend.setRealName("李医生");
		friend.setStatus(1);
		// Stores doctor-2 as a confirmed doctor with a real name; the row below shows that name,
		// so the score's doctor id has to match this uuid.
		new DoctorDao(RuntimeEnvironment.getApplication()).saveConfirmedDoctors(Collections.singletonList(friend), "2026-01-01 00:00:00");
		// A fresh activity is needed, since the first one read the empty storage at setup.
		DoctorScoreInfoActivity activity = Robolectric.buildActivity(DoctorScoreInfoActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_doctors_of_invited).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.lv_doctors_of_invited);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("李医生", ((TextView) row.findViewById(R.id.tv_doctor_name)).getText().toString());
		// 30, not 80: the single row is doctor-2's score shown as text.
		assertEquals("30", ((TextView) row.findViewById(R.id.tv_doctor_score)).getText().toString());
	}
}
