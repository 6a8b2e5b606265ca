/*
 * Hides the upload progress dialog of the fragment's host activity when a request ends. On success
 * it also finishes that activity, and on failure the screen stays open without a message.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class AddOneTimePatientScheduleCallback extends ResponseCallback {
    final AddOneTimePatientScheduleFragment fragment;

    AddOneTimePatientScheduleCallback(AddOneTimePatientScheduleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a CustomActionBarActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        ((CustomActionBarActivity)fragment.getActivity()).mfileUploadProgress.dismiss();
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        ((CustomActionBarActivity)fragment.getActivity()).mfileUploadProgress.dismiss();
    }
}
