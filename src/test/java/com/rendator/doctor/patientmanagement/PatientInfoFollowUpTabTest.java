/*
 * Sends a follow-up form to a fixed patient through FollowUpBackend, opens his PatientInfoActivity
 * with the PatientDao copy, and switches to the follow-up tab. The list's adapter is a
 * HeaderViewListAdapter, so the test unwraps it to count only the form rows. It then builds the
 * single row, checks its title, and taps it to start BrowseRecordDetailsActivity.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.FollowUpBackend;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** A patient's homepage, follow-up tab: the questionnaire he answered is listed and opens his answers. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoFollowUpTabTest {

	@Test
	public void answeredQuestionnaireOpensFromThePatientsTab() {
		// The form is dated 60000 ms, one minute, before now.
		FollowUpBackend.sendFormToZhangWei(new Date(System.currentTimeMillis() - 60000L));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class).putExtra("patient",
				new PatientDao(RuntimeEnvironment.getApplication()).getPatientById(FollowUpBackend.ZHANG_WEI));
		PatientInfoActivity activity = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
		activity.findViewById(R.id.follow_up).performClick();

		// Unwrapping leaves out header rows, so the count of 1 is the single answered form.
		ListAdapter adapter = ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.listview)).getAdapter())
				.getWrappedAdapter();
		assertEquals(1, adapter.getCount());
		// A fresh FrameLayout serves as the parent when the row is built.
		View row = adapter.getView(0, null, new FrameLayout(activity));
		assertEquals("高血压随访表", ((TextView) row.findViewById(R.id.itemleft)).getText().toString());
		// The click goes to the row view itself, not through the list.
		row.performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowseRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
	}
}
