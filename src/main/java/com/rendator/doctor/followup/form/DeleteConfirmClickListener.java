/*
 * Runs when the user confirms deleting a shared template. It closes the confirmation dialog if one
 * is present, then asks the template list activity to delete the template held at the stored
 * position.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class DeleteConfirmClickListener implements View.OnClickListener {

    private final ArchiveTemplate item;
    private final int position;
    final FollowUpTemplateListActivity activity;

    public DeleteConfirmClickListener(FollowUpTemplateListActivity a, ArchiveTemplate item, int position) {
        activity = a;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        activity.deleteTemplate(item, position);
    }
}
