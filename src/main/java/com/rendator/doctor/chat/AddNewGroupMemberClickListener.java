/*
 * Click listener that hands every click to its activity's submitNewMembers, which holds the submit
 * logic.
 */
package com.rendator.doctor.chat;

import android.view.View;

class AddNewGroupMemberClickListener implements View.OnClickListener {

	final AddNewGroupMemberActivity activity;

	AddNewGroupMemberClickListener(AddNewGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitNewMembers();
	}

}
