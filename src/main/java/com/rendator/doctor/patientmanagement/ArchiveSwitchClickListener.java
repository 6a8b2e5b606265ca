/*
 * Toggles the archive browse switch label between its open and pickup strings on each click. When
 * currentTab is 1, it also tells the archive adapter to expand or collapse all items to match.
 */
package com.rendator.doctor.patientmanagement;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;

class ArchiveSwitchClickListener implements View.OnClickListener{
	final PatientInfoActivity activity;

	ArchiveSwitchClickListener(PatientInfoActivity patientInfoActivity){
		this.activity = patientInfoActivity;
	}
	
	@Override
	public void onClick(View v) {
		// The switch keeps no flag of its own: the label text now shown is the state, so the two
		// strings must differ.
		if(TextUtils.equals(activity.openSwitch.getText().toString(), activity.getString(R.string.archive_browse_switch_open))){
			activity.openSwitch.setText(activity.getString(R.string.archive_browse_switch_pickup));
			if(activity.currentTab == 1){
				activity.archiveAdapter.setAllOpen(true);
			}
		}else {
			activity.openSwitch.setText(activity.getString(R.string.archive_browse_switch_open));
			if(activity.currentTab == 1){
				activity.archiveAdapter.setAllOpen(false);
			}
		}
	}
}
