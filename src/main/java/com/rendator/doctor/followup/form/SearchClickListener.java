/*
 * Opens SearchFollowUpFormActivity from the committed form list when the search control is tapped;
 * no result is expected back.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final HaveCommitedFollowUpFormListActivity activity;
	SearchClickListener(HaveCommitedFollowUpFormListActivity a){
		activity = a;
	}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchFollowUpFormActivity.class);
        activity.startActivity(intent);
    }
}
