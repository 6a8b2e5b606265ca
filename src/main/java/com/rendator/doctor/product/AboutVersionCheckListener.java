/*
 * Gives UpdateManager the proceed callback for a check started on the about screen; onProceed does
 * nothing, so proceeding leaves the screen as it is.
 */
package com.rendator.doctor.product;

import com.rendator.doctor.product.update.UpdateProceedCallback;

class AboutVersionCheckListener implements UpdateProceedCallback {
	
	final AboutMFileActivity activity;
	
	AboutVersionCheckListener(AboutMFileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProceed() {
	}			
}
