/*
 * Button handler for the invite-result dialog: it dismisses the dialog and then finishes the
 * invite activity, reached through the callback, so confirming the message leaves the screen.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.DialogInterface;

class InviteDialogClickListener implements DialogInterface.OnClickListener {
	final InvitePatientCallback callback;

	InviteDialogClickListener(InvitePatientCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.callback.activity.finish();
	}
}
