/*
 * Runs a friend request from end to end. Two doctors are registered and the first asks the second.
 * The request is stored before UnConfirmedDoctorListActivity loads it. Clicking the only row's
 * accept control then must empty the list, mark the pair as friends on the server, and save the
 * asker locally through DoctorManager.
 */
package com.rendator.doctor.doctormanagement;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** New friends: accepting a request makes the two doctors friends on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class UnConfirmedDoctorListActivityTest {

	@Test
	public void acceptingRequestMakesFriends() throws Exception {
		BackendDoctor asker = BackendDoctor.register();
		// The doctor registered last plays the app user. The request below goes from the first
		// doctor to him, so it appears in his list.
		BackendDoctor me = BackendDoctor.register();
		Friends.request(asker.me, me.me);
		Friends.store();

		UnConfirmedDoctorListActivity activity = Robolectric.buildActivity(UnConfirmedDoctorListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.requested_contactor_list);
		assertEquals(1, list.getAdapter().getCount());
		// The row is built with no recycled view, straight from the adapter. Its accept button can
		// then be clicked without a laid-out list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.accept).performClick();
		// Accepting is not finished when the click returns. The test waits for the row to leave
		// the list before reading server or local state.
		Friends.waitFor(() -> list.getAdapter().getCount() == 0);

		// Status 1 is the value BrowseDoctorActivityTest passes for an existing friend, so the
		// server now holds the asker as a friend.
		assertEquals(1, Friends.find(Friends.pull(false), asker.me.getUuid()).getStatus());
		assertEquals(asker.me.getUuid(), new DoctorManager(RuntimeEnvironment.getApplication())
				.getFriendDoctor(asker.me.getUuid()).getUuid());
	}
}
