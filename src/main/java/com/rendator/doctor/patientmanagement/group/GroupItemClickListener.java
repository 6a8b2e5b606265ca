/*
 * Forwards a tapped row's position to the owning activity's openGroupDetail, which ignores
 * positions past the last group, such as the footer row.
 */
package com.rendator.doctor.patientmanagement.group;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final PatientGroupListActivity activity;

	GroupItemClickListener(PatientGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		activity.openGroupDetail(index);
	}
}
