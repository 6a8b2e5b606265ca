/*
 * Handles a choice in the medical record menu: it closes the dialog and starts patient selection
 * with request code 2113 for tag 0 or 2114 for tag 1.
 */
package com.rendator.doctor.chat;

import android.view.View;

class MedicalRecordOptionClickListener implements View.OnClickListener {
	final MedicalRecordClickListener parent;

	MedicalRecordOptionClickListener(MedicalRecordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.dialog.dismiss();
		// Any other tag only closes the dialog; a missing tag fails the Integer unboxing.
		switch ((Integer) v.getTag()) {
		case 0:
			parent.activity.startPatientSelect(2113);
			break;
		case 1:
			parent.activity.startPatientSelect(2114);
			break;
		}
	}
}
