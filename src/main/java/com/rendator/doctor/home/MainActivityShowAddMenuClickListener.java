/*
 * Forwards any tap, whatever view it comes from, to the held MainActivity's setupAddMenuListeners;
 * the activity holds all the logic.
 */
package com.rendator.doctor.home;

import android.view.View;
import android.view.View.OnClickListener;

class MainActivityShowAddMenuClickListener implements OnClickListener {

    final MainActivity activity;

    MainActivityShowAddMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setupAddMenuListeners();
    }
}
