/*
 * Opens the doctor-selection screen for the tapped template, passing its id, its co-owner list and
 * share operation type 0; no result is awaited.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.followup.plantemplate.SelectDoctorListToShareTemplateActivity;

import java.io.Serializable;

class ShareableTemplateItemClickListener implements AdapterView.OnItemClickListener {
final ArchiveTemplateListOfShareActivity activity;

ShareableTemplateItemClickListener(final ArchiveTemplateListOfShareActivity activity) {

	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> entryAdapter, View view, int position, long id) {
	
	Intent intent = new Intent(activity, SelectDoctorListToShareTemplateActivity.class);
	// position indexes activity.templates directly.
	intent.putExtra("archiveTemplateId", activity.templates.get(position)
			.getArchiveTemplateId());
	intent.putExtra("archiveTemplateCoownerList", (Serializable) activity.templates
			.get(position).getCoownerList());
	intent.putExtra("shareOperationType", 0);

	activity.startActivity(intent);

}
}
