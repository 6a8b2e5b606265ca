/*
 * On message 0, wraps the loaded contacts and the side bar in a new LocalContactorAdapter and
 * installs it on the list. It then shows loadingLayout and hides loadingText, the reverse of what
 * initViews set.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;

class ContactsLoadedHandler extends Handler {
	final LocalPhoneListForAddDoctorActivity activity;

	ContactsLoadedHandler(
			LocalPhoneListForAddDoctorActivity localPhoneListForAddDoctorActivity) {
		activity = localPhoneListForAddDoctorActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// contactAdapter is assigned only here, and LetterSelectListener reads it to map letters
		// to rows.
		if (msg.what == 0) {
			activity.contactAdapter = new LocalContactorAdapter(
					activity, activity.contacts,
					activity.sideBar);
			activity.contactList
					.setAdapter(activity.contactAdapter);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingText.setVisibility(View.GONE);
		}
	}
	
}
