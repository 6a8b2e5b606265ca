/*
 * Back button of the follow-up search screen; finishing the activity returns to the screen below
 * it.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class SearchFollowUpBackListener implements OnClickListener {
	final SearchFollowUpFormActivity activity;
	
	SearchFollowUpBackListener(SearchFollowUpFormActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
