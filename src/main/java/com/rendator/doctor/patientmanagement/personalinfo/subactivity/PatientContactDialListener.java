/*
 * Opens the phone dialer prefilled with the tapped contact's mobile number.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;


class PatientContactDialListener implements AdapterView.OnItemClickListener {
	final PatientContactorListActivity	activity;

	PatientContactDialListener(PatientContactorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 启动拨号功能
		// The position indexes activity.contacts, the list ContactWayAdapter shows. ACTION_DIAL
		// only opens the dialer and places no call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.contacts.get(position).getMobile()));
		activity.startActivity(intent);
	}
}
