/*
 * Toggles between opening and collapsing all records. The switch's own label is the only state: if
 * it shows the open text, every record is opened and the label changes to the pick-up text, and
 * any other label collapses every record and restores the open text.
 */
package com.rendator.doctor.archive.browse;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;

class PickupSwitchClickListener implements View.OnClickListener {
	final PatientArchiveRecordListActivity activity;

	PickupSwitchClickListener(PatientArchiveRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Comparing against the string resource means the label must be set from these same
		// resources, or the first tap always collapses.
		if (TextUtils.equals(activity.openSwitch.getText().toString(), activity.getString(R.string.archive_browse_switch_open))) {
			activity.openSwitch.setText(activity.getString(R.string.archive_browse_switch_pickup));
			activity.recordAdapter.setAllOpen(true);
		} else {
			activity.openSwitch.setText(activity.getString(R.string.archive_browse_switch_open));
			activity.recordAdapter.setAllOpen(false);
		}
	}
}
