/*
 * Opens BrowseDoctorActivity on a Doctor model whose status decides the buttons. With status 0,
 * only the add button shows. Pressing it must toast the pending-confirmation text, go to the
 * friend list, finish, and leave a request on the server. With status 1, only the message button
 * shows, and it opens a chat keyed by the doctor's uuid.
 */
package com.rendator.doctor.doctormanagement.subact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.ChatMsgActivity;
import com.rendator.doctor.doctormanagement.DoctorFriendListActivity;
import com.rendator.doctor.doctormanagement.Friends;
import com.rendator.doctor.doctormanagement.model.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A doctor's profile: a stranger gets a friend request (an empty expertise shows no row); a friend gets a chat. */
@RunWith(RobolectricTestRunner.class)
public class BrowseDoctorActivityTest {

	/**
	 * Builds the profile screen straight from an intent extra. Only the uuid points at a real
	 * backend doctor. The name, register flag and status are fixed here, and the expertise is
	 * never set.
	 */
	private static BrowseDoctorActivity open(BackendDoctor doctor, int status) {
		Doctor model = new Doctor();
		model.setUuid(doctor.me.getUuid());
		model.setRealName("王医生");
		model.setRegisterFlag(1);
		// Status 0 is used for a stranger and 1 for a friend. Each test passes the value it needs.
		model.setStatus(status);
		return Robolectric.buildActivity(BrowseDoctorActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BrowseDoctorActivity.class).putExtra("model", model))
				.setup().get();
	}

	@Test
	public void addingStrangerSendsRequest() throws Exception {
		BackendDoctor other = BackendDoctor.register();
		BackendDoctor me = BackendDoctor.register();
		// The doctor registered last acts as the app user, and the profile shown belongs to the
		// other doctor.
		BrowseDoctorActivity activity = open(other, 0);
		assertEquals(View.GONE, activity.findViewById(R.id.btn_send_message).getVisibility());
		// The model has no expertise, so the expertise row must not be shown.
		assertFalse(activity.findViewById(R.id.tv_doctor_expertise_value).isShown());
		activity.findViewById(R.id.btn_add_contactor).performClick();
		// The request is sent in the background. The activity finishing marks that it is done, so
		// the checks wait for it.
		Friends.waitFor(activity::isFinishing);

		assertEquals(activity.getString(R.string.add_friend_tobe_confirmed), ShadowToast.getTextOfLatestToast());
		assertEquals(DoctorFriendListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The test signs in as the receiving doctor and pulls his pending requests. The first one
		// must come from the app user.
		other.signIn();
		assertEquals(me.me.getUuid(), Friends.pull(true).get(0).getUuid());
	}

	@Test
	public void friendOpensChat() throws Exception {
		BackendDoctor other = BackendDoctor.register();
		BrowseDoctorActivity activity = open(other, 1);
		assertEquals(View.GONE, activity.findViewById(R.id.btn_add_contactor).getVisibility());
		activity.findViewById(R.id.btn_send_message).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatMsgActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(other.me.getUuid(), started.getStringExtra("doctorId"));
		// The chat must open with chatType 1 as well as the doctor's uuid.
		assertTrue(started.getIntExtra("chatType", -1) == 1);
	}
}
