/*
 * Hides the keyboard on any touch and returns false so the view still handles the touch itself,
 * for example a list scroll.
 */
package com.rendator.doctor.chat;

import android.view.MotionEvent;
import android.view.View;

class SelectPatientTouchListener implements View.OnTouchListener {
	final SelectOnePatientToChat activity;

	SelectPatientTouchListener(SelectOnePatientToChat activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}
}
