/*
 * Handles a tap on a local contact. The tapped row is stored in selectedIndex, a search request is
 * built from that contact's number, and a new DoctorManager looks up a doctor by that mobile.
 * SearchFriendResultCallback handles the reply.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.SearchFriendByMobileRequestModel;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final LocalPhoneListForAddDoctorActivity activity;

	ContactItemClickListener(
			LocalPhoneListForAddDoctorActivity localPhoneListForAddDoctorActivity) {
		activity = localPhoneListForAddDoctorActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes contacts directly. SearchFriendResultCallback reads
		// selectedIndex again if the lookup fails.
		activity.selectedIndex = position;
		SearchFriendByMobileRequestModel request = new SearchFriendByMobileRequestModel(
				MFileApplication.getInstance().getUuidToken().getUuid(),
				MFileApplication.getInstance().getUuidToken().getToken(),
				activity.contacts
						.get(position).getFormatedPhoneNumber()
						.replace(" ", ""));
		activity.searchApi = new DoctorManager(activity
				.getApplicationContext());
		activity.searchApi.searchDoctorByMobile(request,
				new SearchFriendResultCallback(activity));
	}
}
