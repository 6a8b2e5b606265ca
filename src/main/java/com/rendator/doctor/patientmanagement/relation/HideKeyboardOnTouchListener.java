package com.rendator.doctor.patientmanagement.relation;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnTouchListener implements View.OnTouchListener {
	final MultiSelectPatientForTodoActivity activity;

	HideKeyboardOnTouchListener(MultiSelectPatientForTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hides the soft keyboard on any touch; returning false lets the view handle the event as
		// usual.
		InputMethodManager inputManager = (InputMethodManager) this.activity
				.getSystemService("input_method");
		// Requires a focused view in the window, because its window token is read directly.
		inputManager.hideSoftInputFromWindow(this.activity.getWindow()
				.getCurrentFocus().getWindowToken(), 2);
		return false;
	}
}
