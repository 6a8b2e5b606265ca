/*
 * Cancel handler for the add-doctor input dialog: it only dismisses the dialog passed in,
 * discarding whatever was typed.
 */
package com.rendator.doctor.chat.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	final AddDoctorSpan span;
	
	DismissDialogListener(AddDoctorSpan span, AlertDialog dialog) {
		this.span = span;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
