/*
 * Covers the new-requests screen in three states: a request delivered by the backend, no requests
 * at all, and a request saved locally while the screen is paused. Accepting changes the row
 * button's text to the group-management label. After that, the same button opens
 * EditPatientGroupsActivity for that patient id. The empty page shows its tips, plus a button to
 * set an M number only while the doctor's profile has no user name. The offline tests write
 * patients and profile data locally instead of calling the backend.
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A patient's request from the backend: accept makes him my patient, and the row then leads to his
 * groups. With no requests, the page asks for an M number (by which patients find me) only when I have none.
 */
@RunWith(RobolectricTestRunner.class)
public class UnconfirmedPatientListActivityTest {

	@Test
	public void acceptTheRequestThenEditGroups() throws Exception {
		BackendDoctor.signIn();
		String id = BackendDoctor.request().getPatientId();
		UnconfirmedPatientListActivity activity = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.pull_refresh_list);
		// The list holds exactly the one request made above.
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		Button accept = (Button) row.findViewById(R.id.bt_accept);
		accept.performClick();
		String manage = activity.getString(R.string.patient_relation_manage_group);
		// Accepting goes through the backend, so the test waits for the button label to become the
		// manage-group text before checking the DAO.
		BackendDoctor.waitFor(() -> manage.equals(accept.getText().toString()));
		assertNotNull(new PatientDao(activity).getConfirmedPatient(id));

		// A second click on the same button, now labelled for group management, starts the groups
		// editor instead of accepting again.
		accept.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditPatientGroupsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getStringExtra("patientId"));
	}

	@Test
	public void noRequestsAsksForAnMNumberOnlyWhenThereIsNone() {
		BackendDoctor.signInOffline();
		UnconfirmedPatientListActivity activity = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_patient_tips).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_set_m_number).getVisibility());

		PersonalModel me = MFileApplication.getInstance().getPersonalModel();
		// Saving a user name on the profile stands for a doctor who already has an M number. A new
		// activity is then built, so its setup sees the saved profile.
		me.setUserName("M10086");
		MFileApplication.getInstance().savePersonalInfo(me);
		activity = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.btn_set_m_number).getVisibility());
		assertEquals(activity.getString(R.string.patient_apply_empty_page_has_mnumber_hint_line2),
				((TextView) activity.findViewById(R.id.tv_no_patients_tips)).getText().toString());
	}

	@Test
	public void aRequestArrivingWhileAwayShowsTheListOnResume() {
		BackendDoctor.signInOffline();
		// The controller is kept so the same activity can be paused and resumed later.
		ActivityController<UnconfirmedPatientListActivity> controller = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup();
		UnconfirmedPatientListActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_patient_tips).getVisibility());

		Patient request = BackendDoctor.myPatient("p1", "王芳", "13900000101", 1);
		// With direction type and relation status both set to 0, the saved patient shows up in
		// this list after resume, as the count below requires.
		request.setDirectionType(0);
		request.setRelationStatus(0);
		BackendDoctor.save(request);
		// No new activity is built: the pause and resume cycle alone must bring the list into view
		// and hide the empty tips on the same views.
		controller.pause().resume();
		ListView list = (ListView) activity.findViewById(R.id.pull_refresh_list);
		assertEquals(1, list.getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_no_patient_tips).getVisibility());
	}
}
