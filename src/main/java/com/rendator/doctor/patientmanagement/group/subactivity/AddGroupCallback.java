package com.rendator.doctor.patientmanagement.group.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * On a successful add, finishes with the name and returned id, then re-enables the action button.
 * A failed add re-enables it too, so that the user can try again.
 */
class AddGroupCallback extends ResponseCallback {
    final AddGroupActivity activity;
    private final String groupName;

    AddGroupCallback(AddGroupActivity addGroupActivity, String str) {
        this.activity = addGroupActivity;
        this.groupName = str;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.finishWithResult(groupName, obj);
        activity.tvAction.setClickable(true);
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.tvAction.setClickable(true);
    }
}
