/*
 * Empties the search activity's keyword input in place by clearing its Editable, so any text
 * watcher on that field sees the change.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class ClearSearchClickListener implements OnClickListener {
	final SearchFollowUpFormActivity activity;
	
	ClearSearchClickListener(SearchFollowUpFormActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.keywordInput.getText().clear();
	}

}
