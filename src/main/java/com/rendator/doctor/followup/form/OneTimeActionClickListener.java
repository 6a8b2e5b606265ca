/*
 * Click listener bound to SendOrCheckQuestionaireOneTimeFragment. It forwards every click to
 * deleteTodo, with no confirmation step of its own.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class OneTimeActionClickListener implements OnClickListener {
	final SendOrCheckQuestionaireOneTimeFragment fragment;
	
	OneTimeActionClickListener(SendOrCheckQuestionaireOneTimeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		// Action button handler: the fragment deletes the to-do.
		fragment.deleteTodo();
	}

}
