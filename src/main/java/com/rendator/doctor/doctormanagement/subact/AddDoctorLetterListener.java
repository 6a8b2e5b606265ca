/*
 * Drives the side-bar letter overlay. A chosen letter is shown in positionText and the list jumps
 * to that letter's section. Dismissal blanks and hides the overlay.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

class AddDoctorLetterListener implements TextCallback {
	final AddDoctorFromLocalContactorActivity activity;

	AddDoctorLetterListener(
			AddDoctorFromLocalContactorActivity addDoctorFromLocalContactorActivity) {
		activity = addDoctorFromLocalContactorActivity;
	}

	@Override
	public void onDismiss() {
		activity.positionText.setText("");
		activity.positionText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTextSelected(String text) {
		activity.positionText.setText(text);
		activity.positionText.setVisibility(View.VISIBLE);
		int position = activity.adapter.getPositionForSection(text);
		// A negative position means the adapter has no section for the letter, so the list does
		// not move.
		if (position >= 0) {
			activity.contactList.setSelectionFromTop(position, 0);
		}
	}
}
