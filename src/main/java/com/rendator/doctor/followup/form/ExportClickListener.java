/*
 * Opens ExportFormStep1Activity, the first export step, from the committed follow-up form list; no
 * result is awaited.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

class ExportClickListener implements View.OnClickListener {

	final HaveCommitedFollowUpFormListActivity activity;
	
	ExportClickListener(HaveCommitedFollowUpFormListActivity a){
		activity = a;
	}
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ExportFormStep1Activity.class);
        activity.startActivity(i);
    }
}
