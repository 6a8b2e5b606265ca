/*
 * Handles one loaded page of custom items for AddCustomItemToRecordActivity. It ends the
 * pull-refresh, hands pages with items to the activity and advances its page counter.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class CustomItemLoadCallback extends ResponseCallback {
	final AddCustomItemToRecordActivity activity;
	
	CustomItemLoadCallback(AddCustomItemToRecordActivity activity){
		this.activity=activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		ArrayList items = (ArrayList)result;
		activity.listView.stopRefresh();
		// A null or empty page means nothing more to load. Only page 0 is still passed to
		// onDataLoaded; then load-more is turned off and the loading progress closed.
		if (items == null || items.isEmpty()) {
			if(activity.page == 0){
				activity.onDataLoaded(items);
			}				
			activity.listView.setPullLoadEnable(false);
			activity.mfileLoadingProgress.dismiss();
		} else {
			activity.onDataLoaded(items);
		}
		// The counter advances on every success, empty pages included.
		activity.page++;
	}
}
