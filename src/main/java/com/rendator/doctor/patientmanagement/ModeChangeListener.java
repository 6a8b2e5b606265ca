/*
 * Routes list refresh and load-more events to PatientInfoActivity by currentTab. Refresh acts only
 * on tab 1. Load-more calls asyncLoadNext on tab 0 and asyncLoadMore on tab 1. Other tab values do
 * nothing.
 */
package com.rendator.doctor.patientmanagement;

import com.rendator.widgets.XListViewListener;

class ModeChangeListener implements XListViewListener{
	final PatientInfoActivity activity;

	ModeChangeListener(PatientInfoActivity patientInfoActivity){
		this.activity = patientInfoActivity;
	}
	
	@Override
	public void onRefresh() {
		if(activity.currentTab == 1){
			activity.asyncRefreshRecords();
		}
	}
	
	@Override
	public void onLoadMore() {
		switch (activity.currentTab) {
		case 0:
			activity.asyncLoadNext();
			break;
		case 1:
			activity.asyncLoadMore();
			break;
		default:
			break;
		}
	}
}
