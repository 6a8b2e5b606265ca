/*
 * Handles a pick in the title dialog: closes the dialog, records the position in
 * selectedTitleIndex, and sends the chosen title with the application's UUID token through
 * PersonalInfoApi, with TitleUpdateCallback taking the reply.
 */
package com.rendator.doctor.account.accountinfo;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.UpdateDoctorTitleRequestModel;

class TitleItemClickListener implements
		AdapterView.OnItemClickListener {

	final PersonalInfoActivity activity;

	TitleItemClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.titleDialog.dismiss();
		activity.selectedTitleIndex = position;
		UpdateDoctorTitleRequestModel updateDoctorTitleRequest = buildTitleRequest(position);
		activity.personalInfoService.updateDoctorTitle(
				updateDoctorTitleRequest, new TitleUpdateCallback(
						activity));
	}

	private UpdateDoctorTitleRequestModel buildTitleRequest(int position) {
		UpdateDoctorTitleRequestModel updateDoctorTitleRequest = new UpdateDoctorTitleRequestModel();
		updateDoctorTitleRequest.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		// The position indexes activity.titleOptions, so that list must still be the one the
		// dialog's adapter was built from.
		updateDoctorTitleRequest.setTitle(activity.titleOptions.get(position));
		return updateDoctorTitleRequest;
	}

}
