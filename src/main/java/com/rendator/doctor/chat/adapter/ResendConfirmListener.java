/*
 * Confirms a resend: it dismisses the dialog, swaps the error icon for the sending indicator,
 * picks the recipient and starts a background send thread.
 */
package com.rendator.doctor.chat.adapter;

import android.view.View;

import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class ResendConfirmListener implements View.OnClickListener {

	final ResendClickListener resendListener;
	private final View errorView;
	private final View sendingView;
	private final ChatMessage message;
	
	ResendConfirmListener(ResendClickListener resendListener, View v,
			View sendingView, ChatMessage msg) {
		this.resendListener = resendListener;
		this.errorView = v;
		this.sendingView = sendingView;
		this.message = msg;
	}

	@Override
	public void onClick(View view) {
		resendListener.adapter.resendDialog.dismiss();
		errorView.setVisibility(View.GONE);
		sendingView.setVisibility(View.VISIBLE);
		
		String toUser = null;
		// The recipient follows the adapter's chat type: a patient chat sends to the patient's
		// guardian id, doctor and group chats to the message's uuidTo; any other type leaves
		// toUser null.
		switch (resendListener.adapter.chatType) {
		case 0:
			Patient patient = new PatientDao(resendListener.adapter.context).getPatientById(message.getUuidTo());
			toUser = patient.getGuardianId();
			break;
		case 1:
			toUser = message.getUuidTo();
			break;
		case 2:
			toUser = message.getUuidTo();
			break;
		}
		// Images (type 2) go through SendMessageTask, every other type through
		// SendMessageRunnable.
		if (message.getType() != 2) {
			Thread thread = new Thread(new SendMessageRunnable(this, toUser, message));
			thread.start();
		} else {
			Thread resendPic = new Thread(new SendMessageTask(this, message, toUser));
			resendPic.start();
		}
	}
}
