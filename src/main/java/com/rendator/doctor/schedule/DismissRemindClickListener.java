/*
 * Handles the OK button of the first-time remind dialog by closing it and, when the never-remind
 * option is ticked, saving that choice.
 */
package com.rendator.doctor.schedule;

import android.content.SharedPreferences;
import android.view.View;

class DismissRemindClickListener implements View.OnClickListener {
    final RemindClickListener parent;
    private final SharedPreferences sp;

    DismissRemindClickListener(RemindClickListener remindClickListener, SharedPreferences sp1) {
        parent = remindClickListener;
        sp = sp1;
    }

    @Override
    public void onClick(View v) {
        parent.activity.warningDialog.dismiss();
        // Only the ticked state stores isFirstRemind as false, which makes RemindClickListener
        // skip the dialog on later clicks; commit writes the preference at once.
        if (parent.activity.selectedState == BrowsePatientTodoActivity.SELECTED_INDEX ) {
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean("isFirstRemind", false);
            e.commit();
        }
    }
}
