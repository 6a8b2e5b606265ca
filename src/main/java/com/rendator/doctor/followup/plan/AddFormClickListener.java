/*
 * Menu action that closes the activity's form menu dialog, if one is showing, and opens the screen
 * for adding a new form, waiting for its result under request code 258.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.form.AddFormActivity;

class AddFormClickListener implements View.OnClickListener {
    final FollowUpTemplateListForSelectActivity activity;

    AddFormClickListener(final FollowUpTemplateListForSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.formMenuDialog!=null) {
            this.activity.formMenuDialog.dismiss();
        }
        Intent intent = new Intent(this.activity, AddFormActivity.class);
        this.activity.startActivityForResult(intent,258);
    }
}
