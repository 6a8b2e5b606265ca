/*
 * Forwards every tap to the activity, which does the tab switching itself.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Switches the screen to the cycle-time tab.
 */
class SendOrCheckCycleTimeTabClickListener implements OnClickListener {
	final SendOrCheckQuestionaireActivity activity;
	
	SendOrCheckCycleTimeTabClickListener(SendOrCheckQuestionaireActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Repeated taps call showCycleTimeTab again; nothing here checks whether the tab is
		// already shown.
		activity.showCycleTimeTab();
	}

}
