/*
 * Applies a confirmed name change locally: it rereads the dialog's input, stores it in the
 * activity's personal model, persists that model through the application, restores the name row's
 * plain label and value, and closes the loading dialog.
 */
package com.rendator.doctor.account.accountinfo;

import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class NameUpdateCallback extends ResponseCallback {
    final PersonalInfoActivity activity;
    private final EditText nameInput;

    public NameUpdateCallback(PersonalInfoActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onSuccess(Object obj) {
        // The text is read again when the reply arrives, so any edit made to the field after
        // sending is what gets saved.
        String personNameInput = nameInput.getText().toString().trim();
        activity.personalModel.setRealName(personNameInput);
        MFileApplication.getInstance().savePersonalInfo(activity.personalModel);
        activity.markNormalStatus();
        activity.nameValue.setText(personNameInput);
        activity.nameLabel.setText(activity.getString(R.string.personal_name));
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String msg) {
    }
}
