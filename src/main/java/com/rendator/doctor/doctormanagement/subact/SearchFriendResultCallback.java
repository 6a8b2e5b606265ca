/*
 * Turns the result of a by-mobile doctor lookup into a BrowseDoctorActivity screen. On success,
 * the server's doctor fields are copied into a Doctor. On failure, a Doctor is built from the
 * local contact's name and number with register flag 0, plus an invite button label. Either way
 * the Doctor goes into the Intent under "model" and the activity is started.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.os.Bundle;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.SearchFriendByMobileResponseModel;

class SearchFriendResultCallback extends ResponseCallback {
	final LocalPhoneListForAddDoctorActivity activity;
	/**
	 * Built once per callback. ContactItemClickListener creates a new callback for each tap, so
	 * each lookup gets its own Intent.
	 */
	Intent intent;

	SearchFriendResultCallback(
			LocalPhoneListForAddDoctorActivity localPhoneListForAddDoctorActivity) {
		activity = localPhoneListForAddDoctorActivity;
		intent = new Intent(activity,
				BrowseDoctorActivity.class);
	}

	@Override
	public void onSuccess(Object responseBody) {
		SearchFriendByMobileResponseModel response = (SearchFriendByMobileResponseModel) responseBody;
		Doctor dmodel = new Doctor();
		dmodel.setRealName(response.getRealName());
		dmodel.setHospital(response.getHospital());
		dmodel.setDepartment(response.getDepartment());
		dmodel.setTitle(response.getTitle());
		dmodel.setAvatar(response.getAvatar());
		dmodel.setUuid(response.getUuid());
		dmodel.setBriefIntro(response.getBriefIntro());
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", dmodel);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

	@Override
	public void onFailure(String error) {
		Doctor dmodel = new Doctor();
		// The contact is found through selectedIndex as it stands when the failure arrives, not
		// when the row was tapped.
		dmodel.setRealName(activity.contacts.get(
				activity.selectedIndex).getName());
		dmodel.setMobile(activity.contacts.get(
				activity.selectedIndex)
				.getFormatedPhoneNumber());
		dmodel.setRegisterFlag(0);

		intent.putExtra("button_status",
				activity.getString(R.string.send_invite_message));
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", dmodel);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
