/*
 * Holds only the activity it was created with and keeps no state of its own, so one instance can
 * serve any number of clicks.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Action button handler. Its behaviour lives entirely in
 * SendOrCheckQuestionaireActivity.showOneTimeTab().
 */
class SendOrCheckActionClickListener implements OnClickListener {
	final SendOrCheckQuestionaireActivity activity;
	
	SendOrCheckActionClickListener(SendOrCheckQuestionaireActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.showOneTimeTab();
	}

}
