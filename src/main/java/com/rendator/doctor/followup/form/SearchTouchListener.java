/*
 * Hides the keyboard on each touch and returns false, so the view still handles the touch
 * normally.
 */
package com.rendator.doctor.followup.form;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

	final SearchFollowUpFormActivity activity;
	
	SearchTouchListener(SearchFollowUpFormActivity a){
		activity = a;
	}
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideKeyboard();
        return false;
    }
}
