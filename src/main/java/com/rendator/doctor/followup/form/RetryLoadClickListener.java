/*
 * Retry after a failed load: hides the failure view first, then runs the activity's initData
 * again.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class RetryLoadClickListener implements OnClickListener {
	final SelectFormForCopyItemActivity activity;
	
	RetryLoadClickListener(SelectFormForCopyItemActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryFailureRefresh.setVisibility(View.GONE);
		activity.initData();
	}

}
