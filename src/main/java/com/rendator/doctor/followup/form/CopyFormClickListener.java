/*
 * Handles the copy-form menu entry: it closes the activity's popup menu if one is open, then
 * starts CopyFormStep1Activity for a result with request code 514.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

class CopyFormClickListener implements View.OnClickListener {

    final FollowUpTemplateListActivity activity;

    CopyFormClickListener(FollowUpTemplateListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
        }
        Intent i = new Intent(activity, CopyFormStep1Activity.class);
        activity.startActivityForResult(i, 514);
    }
}
