/*
 * Connects the alphabet side bar to the contact list. While a letter is selected, the letter is
 * shown in an overlay and the list scrolls so that section's first contact is at the top. The
 * scroll is skipped when getPositionForSection returns a negative position. onDismiss clears and
 * hides the overlay.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

class InvitePatientSideBarListener implements TextCallback {
	final InvitePatientActivity activity;

	InvitePatientSideBarListener(InvitePatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String keyword) {
		this.activity.alphaPositionText.setText(keyword);
		this.activity.alphaPositionText.setVisibility(View.VISIBLE);

		int position = this.activity.contactorAdapter.getPositionForSection(keyword);
		if (position >= 0) {
			this.activity.contactList.setSelectionFromTop(position, 0);
		}
	}

	@Override
	public void onDismiss() {
		this.activity.alphaPositionText.setText("");
		this.activity.alphaPositionText.setVisibility(View.INVISIBLE);
	}
}
