/*
 * Closes the first-remind dialog. When the fragment's never-remind state is unchecked, it also
 * stores isFirstRemind as false so later taps go straight to the remind check.
 */
package com.rendator.doctor.followup.plan;

import android.content.SharedPreferences;
import android.view.View;

class RemindDialogOkListener implements View.OnClickListener {
    final RemindClickListener remindListener;
    private final SharedPreferences sharedpreferences;

    RemindDialogOkListener(RemindClickListener remindListener, SharedPreferences sharedpreferences) {
        this.remindListener = remindListener;
        this.sharedpreferences = sharedpreferences;
    }

    @Override
    public void onClick(View view) {
        // Dismissing the dialog also sets off the remind check through the dismiss listener
        // attached when the dialog was shown.
        remindListener.adapter.fragment.remindDialog.dismiss();
        if (remindListener.adapter.fragment.neverRemindState == QuestionnaireUnCommitedFragment.STATE_UNCHECKED) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("isFirstRemind", false);
            // commit writes the preference synchronously before returning.
            editor.commit();
        }
    }
}
