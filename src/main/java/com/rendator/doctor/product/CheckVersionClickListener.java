/*
 * Starts a version check when its view is clicked. It builds a new UpdateManager on each click,
 * with the about activity and an AboutVersionCheckListener as its callback.
 */
package com.rendator.doctor.product;

import android.view.View;

import com.rendator.doctor.product.update.UpdateManager;

class CheckVersionClickListener implements View.OnClickListener {
	
	final AboutMFileActivity activity;
	
	CheckVersionClickListener(AboutMFileActivity activity) {
		this.activity = activity;
	}
	
	private void checkVersion() {
		UpdateManager updateManager = new UpdateManager(activity, new AboutVersionCheckListener(activity));
		updateManager.checkVersion();
	}
	
	@Override
	public void onClick(View v) {
		checkVersion();
	}
}
