/*
 * Connects the side bar to the contact list. A chosen letter appears in positionText and the list
 * scrolls to that letter's first row. Dismissal blanks and hides the overlay.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

public class LetterSelectListener implements TextCallback {

	final LocalPhoneListForAddDoctorActivity activity;

	public LetterSelectListener(
			LocalPhoneListForAddDoctorActivity activity) {
		this.activity = activity;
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

		int position = activity.contactAdapter
				.getPositionForSection(text);
		// A negative position means no section exists for the letter, so the list does not move.
		if (position >= 0) {
			activity.contactList.setSelectionFromTop(position, 0);
		}
	}

}
