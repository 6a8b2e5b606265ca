/*
 * Checks the add-doctor search. Typing another registered doctor's mobile must list him. Clicking
 * his row must open BrowseDoctorActivity with his Doctor model as the "model" extra, the key
 * BrowseDoctorActivityTest also reads.
 */
package com.rendator.doctor.doctormanagement.subact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.Friends;
import com.rendator.doctor.doctormanagement.model.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add a doctor: typing his mobile finds him on the server; his row opens his profile. */
@RunWith(RobolectricTestRunner.class)
public class AddDoctorStep2ActivityTest {

	@Test
	public void searchFindsDoctorAndOpensProfile() throws Exception {
		BackendDoctor other = BackendDoctor.register();
		// A second doctor is registered after the searched one and left unnamed. The search
		// therefore runs as a doctor other than the one it looks for.
		BackendDoctor.register();
		AddDoctorStep2Activity activity = Robolectric.buildActivity(AddDoctorStep2Activity.class).setup().get();
		EditText keyword = (EditText) activity.findViewById(R.id.et_keywords);
		keyword.requestFocus();
		shadowOf(activity).setCurrentFocus(keyword); // Robolectric keeps the activity's focus apart from the views'
		// Setting the text alone starts the search. No button is pressed, and that is why focus is
		// set on the field first.
		keyword.setText(other.me.getMobile());
		// Two rows are expected, and the found doctor is the second. Position 1 is clicked below
		// and its model's uuid must match him.
		Friends.waitFor(() -> activity.resultList.getAdapter() != null && activity.resultList.getAdapter().getCount() == 2);

		shadowOf(activity.resultList).performItemClick(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowseDoctorActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(other.me.getUuid(), ((Doctor) started.getSerializableExtra("model")).getUuid());
	}
}
