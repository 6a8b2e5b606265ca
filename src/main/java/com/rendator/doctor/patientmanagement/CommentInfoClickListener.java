/*
 * Opens the comment-info screen for the activity's current patient, passing only its id. It starts
 * the screen for result with request code 2003, the code under which the result returns to
 * PatientInfoActivity.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.patientmanagement.relation.BrowseCommentPatientInfoActivity;

class CommentInfoClickListener implements View.OnClickListener {
	
	final PatientInfoActivity activity;

	CommentInfoClickListener(PatientInfoActivity patientInfoActivity){
		this.activity = patientInfoActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BrowseCommentPatientInfoActivity.class);
		intent.putExtra("patientId", activity.patient.getPatientId());
		activity.startActivityForResult(intent, 2003);
	}
}
