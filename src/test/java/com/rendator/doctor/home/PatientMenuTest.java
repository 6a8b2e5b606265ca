/*
 * Checks the long-press menu of the single patient a fresh backend doctor has accepted. Concern
 * sets his local concern flag, which puts him in the concerned list, and the same menu item, now
 * labelled as cancel, clears the flag again. Delete, after a confirm dialog, removes him from
 * local confirmed patients and from the tab.
 */
package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.ConcernedPatientListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The long-press menu of a patient in the patients tab, against the replacement backend: concern
 * puts him in the concerned list and a second time takes him out, delete takes him out of my patients.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientMenuTest {
	/**
	 * The patients tab is the fragment the home screen shows first, so no tab click is needed.
	 */
	private PatientListFragment openPatientsTab() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (PatientListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout);
	}

	private void longPressFirstPatient(PatientListFragment fragment) {
		ListView list = fragment.patientListView;
		// Position 5 is the first patient row, after the 1 + 4 rows that precede patients.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 5, 5);
	}

	@Test
	public void concernShowsThePatientInTheConcernedList() throws Exception {
		// Leaves a fresh doctor signed in with exactly one confirmed patient, whose id is
		// returned.
		String id = BackendDoctor.signInWithPatient();
		PatientDao dao = new PatientDao(RuntimeEnvironment.getApplication());
		PatientListFragment fragment = openPatientsTab();
		longPressFirstPatient(fragment);
		fragment.itemMenuDialog.findViewById(R.id.tv_menuethree).performClick();
		// The flag changes only once the server's answer is stored, so the test waits for it.
		BackendDoctor.waitFor(() -> dao.getPatientById(id).getConcernFlag() == 1);

		ConcernedPatientListActivity concerned = Robolectric.buildActivity(ConcernedPatientListActivity.class).setup().get();
		assertEquals(1, ((ListView) concerned.findViewById(R.id.list_view)).getCount());

		// the menu now offers to cancel, which clears the flag again
		longPressFirstPatient(fragment);
		TextView cancel = (TextView) fragment.itemMenuDialog.findViewById(R.id.tv_menuethree);
		// After concern, the same menu item shows the cancel text.
		assertEquals(fragment.getString(R.string.patient_concern_cancle), cancel.getText().toString());
		cancel.performClick();
		BackendDoctor.waitFor(() -> dao.getPatientById(id).getConcernFlag() == 0);
	}

	@Test
	public void deleteRemovesThePatient() throws Exception {
		String id = BackendDoctor.signInWithPatient();
		PatientDao dao = new PatientDao(RuntimeEnvironment.getApplication());
		PatientListFragment fragment = openPatientsTab();
		longPressFirstPatient(fragment);
		fragment.itemMenuDialog.findViewById(R.id.tv_menuetwo).performClick();
		// Deletion needs a second confirmation in a separate dialog.
		fragment.deleteDialog.findViewById(R.id.btn_confirm).performClick();
		BackendDoctor.waitFor(() -> dao.getConfirmedPatient(id) == null);
		// Only the 1 + 4 non-patient rows remain.
		assertEquals(1 + 4, fragment.patientListView.getCount());
	}
}
