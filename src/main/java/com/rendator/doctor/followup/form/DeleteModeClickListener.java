/*
 * Switches EditFormActivity's item adapter between edit mode and normal mode, and sets the clicked
 * view's text to the matching string. The view must be a TextView, because it is cast without a
 * check.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.R;

class DeleteModeClickListener implements View.OnClickListener {
    final EditFormActivity activity;

    DeleteModeClickListener(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.itemAdapter.isEditMode()) {
            ((TextView) v).setText(activity.getString(R.string.followup_form_delete_question));
            activity.itemAdapter.setEditMode(false);
        } else {
            ((TextView) v).setText(activity.getString(R.string.followup_form_delete_finish));
            activity.itemAdapter.setEditMode(true);
        }
    }
}
