/*
 * Finishes a template delete request. On success it removes the row at the stored position from
 * the template adapter. On failure it runs the base failure handling first. Both outcomes close
 * the delete progress dialog.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteTemplateCallback extends ResponseCallback {

    private final int position;
    final FollowUpTemplateListActivity activity;

    public DeleteTemplateCallback(FollowUpTemplateListActivity a, int i) {
        activity = a;
        position = i;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.templateAdapter.removeItem(position);
        activity.mfileDeleteProgress.dismiss();
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        activity.mfileDeleteProgress.dismiss();
    }
}
