/*
 * Signs in with a patient, opens EditPatientGroupsActivity for his id, types a new group name, and
 * fires the submit menu item. It waits for the screen to finish, then reads the patient's groups
 * back through GroupRepository and expects exactly one, with the typed name.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/** Putting my patient in a group typed by name: the backend makes the group, and the patient is stored in it. */
@RunWith(RobolectricTestRunner.class)
public class EditPatientGroupsActivityTest {

	@Test
	public void typedGroupIsCreatedWithThePatientInIt() throws Exception {
		String id = BackendDoctor.signInWithPatient();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPatientGroupsActivity.class)
				.putExtra("patientId", id).putExtra("entry_activity", 0);
		EditPatientGroupsActivity activity = Robolectric.buildActivity(EditPatientGroupsActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.new_group_name)).setText("糖尿病");
		// The submit item is delivered straight to onOptionsItemSelected as a RoboMenuItem rather
		// than through a toolbar.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		// The groups are queried only after the screen finishes, once the backend call has
		// returned.
		BackendDoctor.waitFor(activity::isFinishing);

		List<GroupModel> groups = new GroupRepository(activity).queryGroups(id);
		assertEquals(1, groups.size());
		assertEquals("糖尿病", groups.get(0).getGroupName());
	}
}
