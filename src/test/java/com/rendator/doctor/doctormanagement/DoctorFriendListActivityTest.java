/*
 * Makes two fresh backend doctors friends, stores the pulled relations locally, and opens
 * DoctorFriendListActivity. Tapping the friend's row starts BrowseDoctorActivity. A long press
 * followed by the menu item and the confirm button deletes him. The server then reports him with
 * status 0, and the local DoctorManager no longer returns him.
 */
package com.rendator.doctor.doctormanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.BrowseDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My doctor friends: a friend's row opens his profile; a long press deletes him on the server. */
@RunWith(RobolectricTestRunner.class)
public class DoctorFriendListActivityTest {

	@Test
	public void deletesFriendOnServerAndFromList() throws Exception {
		BackendDoctor friend = BackendDoctor.register();
		BackendDoctor me = BackendDoctor.register();
		Friends.request(me.me, friend.me);
		Friends.accept(friend.me, me.me);
		Friends.store();

		DoctorFriendListActivity activity = Robolectric.buildActivity(DoctorFriendListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.contactLikeList);
		// The list holds two entries for one friend, and the friend is at index 1, so index 0 is
		// not him.
		assertEquals(2, activity.doctors.size());
		assertEquals(friend.me.getUuid(), activity.doctors.get(1).getUuid());
		shadowOf(list).performItemClick(1);
		assertEquals(BrowseDoctorActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		// The long-press menu's tv_message item opens a second dialog, and its confirm button
		// sends the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_message).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_confirm).performClick();
		Friends.waitFor(() -> activity.doctors.size() == 1);
		// The test waits until the list drops to one, then idles the looper so the remaining
		// main-thread work runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// The server still returns the deleted friend in a full pull, but with status 0.
		Doctor gone = Friends.find(Friends.pull(false), friend.me.getUuid());
		assertEquals(0, gone.getStatus());
		assertNull(activity.doctorManager.getFriendDoctor(friend.me.getUuid()));
	}
}
