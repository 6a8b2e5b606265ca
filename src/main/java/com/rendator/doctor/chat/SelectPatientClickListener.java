/*
 * Opens SelectOnePatientToChat for a result; 1001 is the request code the doctor picker's
 * onActivityResult handles to open a patient chat.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;

class SelectPatientClickListener implements View.OnClickListener {
	final CreateChatDoctorFriendListActivity activity;
	

	SelectPatientClickListener(CreateChatDoctorFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectOnePatientToChat.class);
		activity.startActivityForResult(intent, 1001);
	}

}
