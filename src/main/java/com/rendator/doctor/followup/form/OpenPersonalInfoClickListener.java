/*
 * Button in the trial dialog of the step-1 share screen: opens PersonalInfoActivity, then closes
 * trialDialog so it is gone when the user returns.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.account.accountinfo.PersonalInfoActivity;

class OpenPersonalInfoClickListener implements OnClickListener {
	final ShareFormToFriendsStep1Activity activity;
	
	OpenPersonalInfoClickListener(ShareFormToFriendsStep1Activity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, PersonalInfoActivity.class);
		activity.startActivity(intent);
		activity.trialDialog.dismiss();
	}

}
