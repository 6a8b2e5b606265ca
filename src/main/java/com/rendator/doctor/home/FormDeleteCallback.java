/*
 * Finishes a template delete request. On success, the template at the stored adapter position is
 * removed from the list. On either outcome, the host activity's delete progress dialog is closed,
 * so the host must be a CustomActionBarActivity.
 */
package com.rendator.doctor.home;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class FormDeleteCallback extends ResponseCallback {
    final FollowUpFormFragment fragment;
    private final int position;

    public FormDeleteCallback(FollowUpFormFragment followUpFormFragment, int position) {
        this.fragment = followUpFormFragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object object) {
        fragment.adapter.removeTemplate(position);
        ((CustomActionBarActivity) fragment.getActivity()).mfileDeleteProgress.dismiss();
    }

    @Override
    public void onFailure(String message) {
        // On failure, the base class handles the message first, and only then is the progress
        // dialog closed.
        super.onFailure(message);
        ((CustomActionBarActivity) fragment.getActivity()).mfileDeleteProgress.dismiss();
    }
}
