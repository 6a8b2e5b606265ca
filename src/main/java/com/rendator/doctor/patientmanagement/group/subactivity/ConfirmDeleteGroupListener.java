/*
 * Runs when the delete-group confirmation is accepted. It builds a delete request from the app's
 * session token and the current group's id, then hands it to the presenter with a
 * DeleteGroupCallback that reacts to success.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.patientmanagement.group.model.DeleteGroupModel;

class ConfirmDeleteGroupListener implements View.OnClickListener {

	final BrowseGroupActivity activity;

	ConfirmDeleteGroupListener(BrowseGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		DeleteGroupModel model = new DeleteGroupModel();
		model.setUuidToken(MFileApplication
				.getInstance().getUuidToken());
		model.setGroupId(activity.groupModel.getId());
		activity.presenter.deleteGroup(model,
				new DeleteGroupCallback(this));
	}
}
