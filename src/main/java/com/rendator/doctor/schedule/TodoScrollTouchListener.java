/*
 * Watches touches on the to-do form's scroll area. On a move event, if some view in the activity
 * has focus, the input method is asked to hide the keyboard for that view's window.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the to-do form is scrolled; the touch still scrolls.
 */
class TodoScrollTouchListener implements View.OnTouchListener {
	final Activity activity;

	TodoScrollTouchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View focused = activity.getCurrentFocus();
		// Only ACTION_MOVE triggers the hide, so a plain tap on a field still lets the keyboard
		// open.
		if (event.getAction() == MotionEvent.ACTION_MOVE && focused != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return false;
	}
}
