/*
 * Reloads the owning activity's friend list whenever a registered broadcast arrives, ignoring the
 * intent's action and extras.
 */
package com.rendator.doctor.doctormanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DoctorFriendReceiver extends BroadcastReceiver {
	final DoctorFriendListActivity activity;
	
	DoctorFriendReceiver(DoctorFriendListActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context,
			Intent intent) {
		activity.initData();
	}
}
