/*
 * Handles the add-form control of the template list: it closes the activity's popup menu if one is
 * open, then starts AddFormActivity for a result with request code 515.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

class AddFormClickListener implements View.OnClickListener {

    final FollowUpTemplateListActivity activity;

    AddFormClickListener(FollowUpTemplateListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
        }

        Intent i = new Intent(activity, AddFormActivity.class);
        activity.startActivityForResult(i, 515);
    }
}
