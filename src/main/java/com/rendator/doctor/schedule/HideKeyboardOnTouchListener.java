/*
 * Touch listener for the cycle-time edit screen that hides the soft keyboard attached to
 * commentsInput's window whenever a move event arrives.
 */
package com.rendator.doctor.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 在以循环时间的方式编辑任务的界面，滑动时隐藏键盘的监听
 * 
 * 
 */
class HideKeyboardOnTouchListener implements View.OnTouchListener {

	final EditPatientCycleTimeTodoActivity activity;

	HideKeyboardOnTouchListener(EditPatientCycleTimeTodoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View value, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			
			//隐藏键盘
			imm.hideSoftInputFromWindow(activity.commentsInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Returning false leaves the event unconsumed, so the touched view still scrolls or
		// handles it normally.
		return false;
	}

}
