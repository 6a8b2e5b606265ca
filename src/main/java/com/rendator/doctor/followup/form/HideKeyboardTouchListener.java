/*
 * Hides the soft keyboard, using the comment field's window token, whenever a move event arrives
 * during a drag.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements OnTouchListener {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	HideKeyboardTouchListener(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_MOVE){
			((InputMethodManager) (fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)))
		    .hideSoftInputFromWindow(fragment.commentEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the event unconsumed, so the touched view's own handling of it
		// still runs.
		return false;
	}

}
