package com.rendator.doctor.doctormanagement.adapter;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * Holds the list item captured when the request was made. The upload progress dialog is
 * dismissed on both outcomes, and the row is removed only on success.
 */
class RemoveItemCallback extends ResponseCallback {
    final ToBeConfirmedDoctorAdapter adapter;
    private final int position;
    private final Object item;

    public RemoveItemCallback(ToBeConfirmedDoctorAdapter adapter2, int position) {
        this.adapter = adapter2;
        this.position = position;
        this.item = adapter2.doctors.get(position);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CustomActionBarActivity) this.adapter.context).mfileUploadProgress.dismiss();
        this.adapter.doctors.remove(this.item);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        ((CustomActionBarActivity) this.adapter.context).mfileUploadProgress.dismiss();
    }
}
