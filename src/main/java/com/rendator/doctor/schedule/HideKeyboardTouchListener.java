/*
 * Hides the keyboard on the plain edit screen, using inputView's window token, and reacts only to
 * ACTION_MOVE, not to taps.
 */
package com.rendator.doctor.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 在编辑任务的界面，滑动时隐藏键盘的监听
 * 
 * 
 */
class HideKeyboardTouchListener implements View.OnTouchListener {

	final EditPatientTodoActivity activity;

	HideKeyboardTouchListener(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(activity.inputView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Returning false lets the view keep processing the touch.
		return false;
	}

}
