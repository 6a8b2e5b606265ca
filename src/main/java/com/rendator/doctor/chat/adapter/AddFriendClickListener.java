/*
 * Confirm handler for the add-doctor dialog: it closes the dialog, looks up the chat partner, and
 * submits a friend request whose note is the trimmed dialog input, reporting the outcome to
 * FriendConfirmCallback.
 */
package com.rendator.doctor.chat.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.FriendAddModel;

class AddFriendClickListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	private final ChatMessage message;
	private final EditText input;
	
	final AddDoctorSpan span;
	
	AddFriendClickListener(AddDoctorSpan span, AlertDialog dialog, 
			ChatMessage msg, EditText etTitle) {
		this.span = span;
		this.dialog = dialog;
		this.message = msg;
		this.input = etTitle;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// uuidTo of the tip message is the chat partner, because createMessage stamps system tips
		// with chatTo's uuid.
		Doctor doctor = span.adapter.doctorManager.getDoctor(message.getUuidTo());
		DoctorManager doctorManager = new DoctorManager(span.adapter.context);
		// The request carries the signed-in user's uuid and token from the application singleton,
		// the target uuid, the trimmed note and a literal 0.
		FriendAddModel friend = new FriendAddModel(MFileApplication.getInstance()
				.getUuidToken().getUuid(), MFileApplication.getInstance()
				.getUuidToken().getToken(), message.getUuidTo(), input
				.getText().toString().trim(), 0);
		doctorManager.addFriend(doctor, friend, new FriendConfirmCallback(span.adapter));
	}
}
