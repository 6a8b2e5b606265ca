/*
 * Switches the question list in and out of delete mode from a text button and swaps the button's
 * label between two strings. While the activity's item adapter is empty, a tap changes neither the
 * mode nor the label.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rendator.doctor.R;

class DeleteModeToggleListener implements OnClickListener {
    private final AddFormActivity activity;

    DeleteModeToggleListener(final AddFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.itemAdapter.getCount() > 0) {
            if (activity.itemAdapter.isDeleteMode()) {
                ((TextView) v).setText(activity.getString(R.string.followup_form_delete_question));
                activity.itemAdapter.setDeleteMode(false);
            } else {
                ((TextView) v).setText(activity.getString(R.string.followup_form_delete_finish));
                activity.itemAdapter.setDeleteMode(true);
            }
        }
    }
}
