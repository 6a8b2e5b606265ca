/*
 * Handles the OK button of the first-remind dialog. It dismisses the dialog, which starts the
 * reminder through RemindDismissListener. If the dialog's check box is selected, it also saves
 * isFirstRemind as false, so later taps skip the dialog.
 */
package com.rendator.doctor.followup.form;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

class RemindDialogOkListener implements OnClickListener {
    private final SharedPreferences pManager;
    private final RemindClickListener parent;

    RemindDialogOkListener(final RemindClickListener parent, final SharedPreferences pManager) {
        this.parent = parent;
        this.pManager = pManager;
    }

    @Override
    public void onClick(View arg0) {
        parent.adapter.dialog.dismiss();
        if (parent.adapter.checkState == UncommitedFormAdapter.SELECTED) {
            Editor editor = pManager.edit();
            editor.putBoolean("isFirstRemind", false);
            editor.commit();
        }
    }

}
