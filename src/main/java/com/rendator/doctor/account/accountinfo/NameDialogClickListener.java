/*
 * Handles the confirm button of the name-editing dialog. A non-blank trimmed name is wrapped in an
 * update request, stamped with the session's UUID token and sent through the activity's personal
 * info service, and NameUpdateCallback applies the result.
 */
package com.rendator.doctor.account.accountinfo;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.UpdateNameRequestModel;

class NameDialogClickListener implements DialogInterface.OnClickListener {
    final PersonalInfoActivity activity;
    private final EditText nameInput;

    NameDialogClickListener(PersonalInfoActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means input made only of spaces counts as empty, so it shows a short
        // toast and never reaches the server.
        if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            final UpdateNameRequestModel updateNameRequestModel = new UpdateNameRequestModel(nameInput.getText().toString().trim());
            updateNameRequestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
            activity.personalInfoService.updateName(updateNameRequestModel, new NameUpdateCallback(activity, nameInput));
        } else {
            Toast.makeText(activity, activity.getString(R.string.name_cannot_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
