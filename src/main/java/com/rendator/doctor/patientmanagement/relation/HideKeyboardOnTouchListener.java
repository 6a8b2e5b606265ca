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
		// Uses the window token of the focused view in the window, when there is one.
		View focused = this.activity.getWindow().getCurrentFocus();
		if (focused != null) {
			inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 2);
		}
		return false;
	}
}
