/*
 * On a long press of a patient row, asks the browsing activity to show its remove dialog for that
 * position. It returns true to consume the press, so no item click follows.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;
import android.widget.AdapterView;

class PatientItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final BrowseGroupActivity activity;

	PatientItemLongClickListener(BrowseGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int pos, long arg3) {
		activity.showRemoveDialog(pos);
		return true;
	}
}
