/*
 * Opens an untitled menu with two items: add a new form or copy an existing one. The choices and
 * listeners arrays are matched by index. The returned dialog is stored on the activity so that
 * either item's listener can dismiss it before it launches its screen.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class FormChoiceClickListener implements View.OnClickListener {
    final FollowUpTemplateListForSelectActivity activity;

    FormChoiceClickListener(final FollowUpTemplateListForSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] choices = new String[]{
            this.activity.getString(R.string.followup_form_add_new_form),
                this.activity.getString(R.string.followup_form_copy_exists_form)
            };
        View.OnClickListener[] listeners = new View.OnClickListener[]{
                new AddFormClickListener(this.activity),
                new CopyFormClickListener(this.activity)
        };
        this.activity.formMenuDialog = DialogUtils.showMenuDialogNoTitle(this.activity, choices, listeners);
    }
}
