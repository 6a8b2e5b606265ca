package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Button handler. All submit logic lives in SendOrCheckQuestionaireActivity.submit().
 */
class SubmitClickListener implements OnClickListener {
	final SendOrCheckQuestionaireActivity activity;
	
	SubmitClickListener(SendOrCheckQuestionaireActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCycleTimeTab();
	}

}
