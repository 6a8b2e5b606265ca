/*
 * Three tests cover PatientGroupListActivity and the screens it opens. addedGroupIsListed taps add
 * and builds AddGroupActivity from the for-result intent. It saves a name and hands the result
 * back to the list through receiveResult. aFailedAddCanBeTriedAgain signs in offline, so the save
 * ends without finishing and the save button becomes clickable again. The last test stores one
 * empty group in PatientGroupDao, opens it in BrowseGroupActivity, and checks that the add-patient
 * row offers the one saved patient.
 */
package com.rendator.doctor.patientmanagement.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.subactivity.AddGroupActivity;
import com.rendator.doctor.patientmanagement.group.subactivity.AddPatientsToGroupActivity;
import com.rendator.doctor.patientmanagement.group.subactivity.BrowseGroupActivity;
import com.rendator.doctor.patientmanagement.patientdata.PatientGroupDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Adding a patient group: the name goes to the backend, and the group list shows the new group; a
 * failed add can be tried again. An empty group opens with its tip and delete button and offers my
 * patients to add.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientGroupListActivityTest {

	@Test
	public void addedGroupIsListed() throws Exception {
		BackendDoctor.signIn();
		PatientGroupListActivity groups = Robolectric.buildActivity(PatientGroupListActivity.class).setup().get();
		groups.findViewById(R.id.add_element_tv).performClick();
		// The add screen is started for a result, so its intent is read from the for-result queue.
		ShadowActivity.IntentForResult add = shadowOf(groups).getNextStartedActivityForResult();
		assertEquals(AddGroupActivity.class.getName(), add.intent.getComponent().getClassName());

		AddGroupActivity addGroup = Robolectric.buildActivity(AddGroupActivity.class, add.intent).setup().get();
		((EditText) addGroup.findViewById(R.id.et_content)).setText("高血压");
		TextView save = (TextView) addGroup.findViewById(R.id.tv_right);
		// The right-hand text is the save action and reads finish.
		assertEquals(addGroup.getString(R.string.finish), save.getText().toString());
		save.performClick();
		// Saving goes to the backend, so the test waits until the add screen finishes before
		// reading its result.
		BackendDoctor.waitFor(addGroup::isFinishing);
		Intent result = shadowOf(addGroup).getResultIntent();
		// The two activities are built separately, so the result is delivered to the list by hand
		// with the same request intent.
		shadowOf(groups).receiveResult(add.intent, shadowOf(addGroup).getResultCode(), result);

		ListView list = (ListView) groups.findViewById(R.id.groupList);
		// The one new group plus one other row make a count of two, with the group at position 0.
		assertEquals(1 + 1, list.getCount());
		assertEquals("高血压", ((GroupModel) list.getItemAtPosition(0)).getGroupName());
	}

	@Test
	public void aFailedAddCanBeTriedAgain() throws Exception {
		BackendDoctor.signInOffline();
		// Built without an intent, straight after the offline sign-in.
		AddGroupActivity addGroup = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
		((EditText) addGroup.findViewById(R.id.et_content)).setText("高血压");
		TextView save = (TextView) addGroup.findViewById(R.id.tv_right);
		save.performClick();
		// The button is disabled while the request is out and becomes clickable again once it
		// fails, while the screen stays open.
		assertFalse(save.isClickable());
		BackendDoctor.waitFor(save::isClickable);
		assertFalse(addGroup.isFinishing());
	}

	@Test
	public void emptyGroupOpensAndOffersMyPatients() {
		BackendDoctor.signInOffline();
		BackendDoctor.save(BackendDoctor.myPatient("p2", "李强", "13900000102", 1));
		// Group 7 is saved only locally and has no patients, so it is the row clicked at position
		// 0.
		new PatientGroupDao(RuntimeEnvironment.getApplication()).saveGroup(new GroupModel(7L, "高血压"));
		PatientGroupListActivity groups = Robolectric.buildActivity(PatientGroupListActivity.class).setup().get();
		((ListView) groups.findViewById(R.id.groupList)).performItemClick(null, 0, 0);

		// The intent started by the item click opens the group screen.
		BrowseGroupActivity group = Robolectric.buildActivity(BrowseGroupActivity.class,
				shadowOf(groups).getNextStartedActivity()).setup().get();
		// With no members, the group shows its no-patient tip and a delete-group button.
		assertEquals(View.VISIBLE, group.findViewById(R.id.tv_no_patient_tips).getVisibility());
		assertEquals(group.getString(R.string.delete_group), ((TextView) group.findViewById(R.id.delete)).getText().toString());
		group.findViewById(R.id.ll_add_new_patient).performClick();
		Intent add = shadowOf(group).getNextStartedActivity();
		assertEquals(AddPatientsToGroupActivity.class.getName(), add.getComponent().getClassName());
		// The cast is unchecked; the list offered for adding holds just the one saved patient.
		List<Patient> offered = (List<Patient>) add.getSerializableExtra("patients");
		assertEquals(1, offered.size());
		assertEquals("p2", offered.get(0).getPatientId());
	}
}
