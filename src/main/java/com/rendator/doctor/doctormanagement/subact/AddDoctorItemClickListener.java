/*
 * Turns a tap on the contact list into a server lookup. The tapped row picks a contact from
 * contactorList, and that contact's number, with spaces removed, goes to
 * DoctorManager.searchDoctorByMobile. LocalContactorCallback handles the reply.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.SearchFriendByMobileRequestModel;

class AddDoctorItemClickListener implements AdapterView.OnItemClickListener {
	final AddDoctorFromLocalContactorActivity activity;

	AddDoctorItemClickListener(
			AddDoctorFromLocalContactorActivity addDoctorFromLocalContactorActivity) {
		activity = addDoctorFromLocalContactorActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions run one ahead of contactorList indexes, so row 1 reads index 0. The index
		// stays in lastPosition after this call.
		activity.lastPosition = position - 1;
		new DoctorManager(activity);
		// The request carries the app-wide uuid and token. Spaces are stripped from the number,
		// e.g. "138 0000 0000" becomes "13800000000".
		SearchFriendByMobileRequestModel request = new SearchFriendByMobileRequestModel(
				MFileApplication.getInstance().getUuidToken().getUuid(),
				MFileApplication.getInstance().getUuidToken().getToken(),
				activity.contactorList.get(activity.lastPosition)
						.getFormatedPhoneNumber().replace(" ", ""));
		DoctorManager searchFriendMgr = new DoctorManager(
				activity.getApplicationContext());
		searchFriendMgr.searchDoctorByMobile(request,
				new LocalContactorCallback(activity));
	}
}
