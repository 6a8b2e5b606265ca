package com.rendator.doctor.patientmanagement.relation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;

/**
 * Receives message 0 from ContactLoadTask and shows the loaded list on the looper thread this
 * handler was created on.
 */
class InvitePatientLoadHandler extends Handler {
	final InvitePatientActivity activity;

	InvitePatientLoadHandler(InvitePatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.displayedContacts.clear();
			// Copy rather than share allContacts, so search can clear and refill this list without
			// losing contacts.
			activity.displayedContacts.addAll(activity.allContacts);
			activity.contactorAdapter = new LocalContactorAdapter(activity,
					activity.displayedContacts, activity.inviteListener);
			activity.contactListView.setAdapter(activity.contactorAdapter);
			activity.contactListLayout.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.GONE);
			activity.isLoading = false;
		}
	}
}
