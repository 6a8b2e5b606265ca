/*
 * Touch handler for the one-time to-do fragment that hides the soft keyboard, using the content
 * edit field's window token, whenever a move event arrives.
 */
package com.rendator.doctor.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class OneTimeFragmentTouchListener implements View.OnTouchListener {
    final AddOneTimePatientScheduleFragment fragment;

    OneTimeFragmentTouchListener(AddOneTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Returning false leaves the event unconsumed, so scrolling and other handlers still
		// receive it.
		return false;
	}

}
