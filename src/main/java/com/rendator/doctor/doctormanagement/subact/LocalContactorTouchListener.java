package com.rendator.doctor.doctormanagement.subact;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the contact list is touched; returning false leaves scrolling and item
 * clicks working.
 */
class LocalContactorTouchListener implements View.OnTouchListener {
	final AddDoctorFromLocalContactorActivity activity;

	LocalContactorTouchListener(AddDoctorFromLocalContactorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}
}
