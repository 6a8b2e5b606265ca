/*
 * Shows the contacts prepared by ContactsDedupeTask when message 0 arrives. models is copied into
 * contactorList, a LocalContactorAdapter is built over that copy with the alphabet side bar, and
 * the list replaces the loading view.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;

class DoctorContactsHandler extends Handler {
	final AddDoctorFromLocalContactorActivity activity;

	DoctorContactsHandler(
			AddDoctorFromLocalContactorActivity addDoctorFromLocalContactorActivity) {
		activity = addDoctorFromLocalContactorActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.contactorList.clear();
			activity.contactorList
					.addAll(activity.models);
			activity.adapter = new LocalContactorAdapter(
					activity, activity.contactorList,
					activity.alphabetSideBar);
			activity.contactList
					.setAdapter(activity.adapter);
			activity.contactList.setVisibility(View.VISIBLE);
			activity.noResultText.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			// isLoading is cleared last, so ContactSearchWatcher starts filtering only once the
			// adapter exists.
			activity.isLoading = false;
		}
	}
}
