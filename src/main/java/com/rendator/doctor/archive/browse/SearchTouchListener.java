/*
 * Hides the keyboard whenever the search screen's bound view is touched.
 */
package com.rendator.doctor.archive.browse;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener
    implements
        android.view.View.OnTouchListener
{

    public boolean onTouch(View v, MotionEvent event)
    {
        owner.hideKeyboard();
        // Returning false lets the touch carry on to the view's normal handling.
        return false;
    }

    SearchTouchListener(SearchMoreActivity owner)
    {
        this.owner = owner;
    }

    final SearchMoreActivity owner;
}
