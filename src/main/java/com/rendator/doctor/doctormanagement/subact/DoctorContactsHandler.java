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
		// Runs on message 0 from ContactsDedupeTask. displayedContacts is refilled in place rather
		// than replaced, so it stays the list object handed to the adapter here.
		if (msg.what == 0) {
			activity.displayedContacts.clear();
			activity.displayedContacts
					.addAll(activity.allContacts);
			activity.contactAdapter = new LocalContactorAdapter(
					activity, activity.displayedContacts,
					activity.sideBar);
			activity.contactList
					.setAdapter(activity.contactAdapter);
			activity.listContainer.setVisibility(View.VISIBLE);
			activity.emptyText.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.GONE);
			// Clearing loading lets ContactSearchWatcher start filtering.
			activity.loading = false;
		}
	}
}
