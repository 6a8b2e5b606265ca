/*
 * Runs the activity's validator on each tap of the action button; passing validation reaches
 * onValidationSucceeded, which submits the group.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;

class AddGroupClickListener implements View.OnClickListener {
    final AddGroupActivity activity;

    AddGroupClickListener(AddGroupActivity addGroupActivity) {
        this.activity = addGroupActivity;
    }

    @Override
    public void onClick(View view) {
        activity.validator.validate();
    }
}
