/*
 * Applies a finished contact load when message 0 arrives. It copies allContactors into
 * displayedContactors and builds a new LocalContactorAdapter over the displayed list and the
 * alphabet side bar. It then shows the list and hides the no-result and loading views. Clearing
 * firstLoad is what lets InvitePatientSearchWatcher begin filtering.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;

class InvitePatientLoadHandler extends Handler {
	final InvitePatientActivity activity;

	InvitePatientLoadHandler(InvitePatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.displayedContactors.clear();
			activity.displayedContactors.addAll(activity.allContactors);
			activity.contactorAdapter = new LocalContactorAdapter(activity,
					activity.displayedContactors, activity.alphabetSideBar);
			activity.contactList.setAdapter(activity.contactorAdapter);
			activity.localContactorLayout.setVisibility(View.VISIBLE);
			activity.noResultText.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.firstLoad = false;
		}
	}
}
