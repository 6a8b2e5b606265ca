/*
 * Opens BrowseRecordDetailsActivity for the tapped follow-up entry. It passes the entry's archive
 * record id as the long extra "archiveRecordId".
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

class FollowUpItemClickListener implements AdapterView.OnItemClickListener {

	final PatientFollowUpFormListActivity activity;
	
	FollowUpItemClickListener(PatientFollowUpFormListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The entry comes from the list's adapter, so this depends on FollowUpItemAdapter.getItem
		// returning FollowUpListItem objects.
		FollowUpListItem followUpInfo = (FollowUpListItem) ((Adapter) parent
				.getAdapter()).getItem(position);
		Intent intent = new Intent(activity,
				BrowseRecordDetailsActivity.class);
		// longValue() unboxes the Long so the extra is stored as a primitive long.
		intent.putExtra("archiveRecordId",
				followUpInfo.getArchiveRecordId().longValue());
		activity.startActivity(intent);
	}
}
