/*
 * Menu action that closes the activity's form menu dialog when present and opens the first step of
 * copying an existing form, waiting for its result under request code 257 so the activity can tell
 * it apart from the add action's 258.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.form.CopyFormStep1Activity;

class CopyFormClickListener implements View.OnClickListener {
    final FollowUpTemplateListForSelectActivity activity;

    CopyFormClickListener(final FollowUpTemplateListForSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.formMenuDialog != null) {
            this.activity.formMenuDialog.dismiss();
        }
        Intent intent = new Intent(this.activity, CopyFormStep1Activity.class);
        this.activity.startActivityForResult(intent,257);
    }
}
