package com.rendator.doctor.patientmanagement.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.subactivity.AddGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Adding a patient group: the name goes to the backend, and the group list shows the new group. */
@RunWith(RobolectricTestRunner.class)
public class PatientGroupListActivityTest {

	@Test
	public void addedGroupIsListed() throws Exception {
		BackendDoctor.signIn();
		PatientGroupListActivity groups = Robolectric.buildActivity(PatientGroupListActivity.class).setup().get();
		groups.findViewById(R.id.add_element_tv).performClick();
		ShadowActivity.IntentForResult add = shadowOf(groups).getNextStartedActivityForResult();
		assertEquals(AddGroupActivity.class.getName(), add.intent.getComponent().getClassName());

		AddGroupActivity addGroup = Robolectric.buildActivity(AddGroupActivity.class, add.intent).setup().get();
		((EditText) addGroup.findViewById(R.id.et_content)).setText("高血压");
		addGroup.findViewById(R.id.tv_right).performClick();
		BackendDoctor.waitFor(addGroup::isFinishing);
		Intent result = shadowOf(addGroup).getResultIntent();
		shadowOf(groups).receiveResult(add.intent, shadowOf(addGroup).getResultCode(), result);

		ListView list = (ListView) groups.findViewById(R.id.groupList);
		assertEquals(1 + 1, list.getCount());
		assertEquals("高血压", ((GroupModel) list.getItemAtPosition(0)).getGroupName());
	}
}
