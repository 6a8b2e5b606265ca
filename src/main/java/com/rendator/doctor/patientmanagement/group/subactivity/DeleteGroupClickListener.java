/*
 * Opens a confirmation dialog for deleting the group and keeps a reference to it on the activity;
 * nothing is sent until its confirm button runs ConfirmDeleteGroupListener.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class DeleteGroupClickListener implements View.OnClickListener{

	final BrowseGroupActivity activity;

	DeleteGroupClickListener(BrowseGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.deleteGroupDialog = DialogUtils
				.showConfirmDialog(
						activity,
						activity.getString(R.string.prompt_of_delete_group),
						new ConfirmDeleteGroupListener(activity));
	}
}
