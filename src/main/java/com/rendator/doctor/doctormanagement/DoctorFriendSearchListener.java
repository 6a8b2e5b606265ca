/*
 * Links an alphabet index widget to the doctor friend list. Picking a letter shows it in
 * positionText and scrolls contactList to the first row of that letter's section. Dismissing the
 * widget clears and hides the letter.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

public class DoctorFriendSearchListener implements TextCallback {
    final DoctorFriendListActivity activity;

    public DoctorFriendSearchListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onDismiss() {
	activity.positionText.setText("");
	activity.positionText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTextSelected(String letter) {
	activity.positionText.setText(letter);
	activity.positionText.setVisibility(View.VISIBLE);
	int position = activity.adapter.getPositionForSection(letter);
	// -1 means no doctor has this letter, so the list stays where it is.
	if (position >= 0) {
	    activity.contactList.setSelectionFromTop(position, 0);
	}
    }
}
