/*
 * Touch handler for the cycle-plan fragment that hides the soft keyboard, using the content edit
 * field's window token, whenever a move event arrives.
 */
package com.rendator.doctor.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CycleFragmentTouchListener implements View.OnTouchListener {
    final AddCycleTimePatientScheduleFragment fragment;

    CycleFragmentTouchListener(AddCycleTimePatientScheduleFragment fragment){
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
