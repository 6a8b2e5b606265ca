/*
 * Handles the button of the no-doctor dialog by closing the dialog and passing control to the
 * activity's add-doctor action.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class AddDoctorClickListener implements OnClickListener {
	final ShareFormToFriendsStep1Activity activity;
	
	AddDoctorClickListener(ShareFormToFriendsStep1Activity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the add-doctor screen opens.
		activity.noDoctorDialog.dismiss();
		activity.onAddDoctorClick();
	}

}
