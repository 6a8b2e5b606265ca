/*
 * Closes the activity's register prompt dialog on any tap; with no null check, that dialog must
 * already be set.
 */
package com.rendator.doctor.home;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener implements OnClickListener {

    final MainActivity activity;

    DismissDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.registerPromptDialog.dismiss();
    }
}
