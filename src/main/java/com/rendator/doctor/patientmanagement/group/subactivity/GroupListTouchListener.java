/*
 * Hides the soft keyboard whenever the view it is attached to is touched, as long as some view in
 * the window has focus.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GroupListTouchListener implements View.OnTouchListener {

	final EditPatientGroupsActivity activity;

	GroupListTouchListener(EditPatientGroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager manger = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		View focused = activity.getWindow().getCurrentFocus();
		if (focused != null) {
			manger.hideSoftInputFromWindow(
					focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles
		// clicks as usual.
		return false;
	}
}
