/*
 * Opens PersonalInfoActivity from the friend list's trial dialog and then dismisses
 * activity.trialDialog. That dialog must already exist when this click arrives.
 */
package com.rendator.doctor.doctormanagement;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.account.accountinfo.PersonalInfoActivity;

class PersonalInfoFromFriendListClickListener implements OnClickListener {
    final DoctorFriendListActivity activity;

    PersonalInfoFromFriendListClickListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View component) {
	Intent intent = new Intent(activity, PersonalInfoActivity.class);
	activity.startActivity(intent);
	activity.trialDialog.dismiss();
    }
}
