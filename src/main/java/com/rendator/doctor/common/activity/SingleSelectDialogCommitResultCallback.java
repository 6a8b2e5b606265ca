/*
 * Closes the commit dialog once the server accepts the choice, returning the chosen extra as
 * "value" with RESULT_OK. A false reply leaves the dialog open.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SingleSelectDialogCommitResultCallback extends ResponseCallback {
    final SingleSelectDialogCommitAct activity;

    SingleSelectDialogCommitResultCallback(SingleSelectDialogCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        if ((Boolean) object) {
            Intent intent = new Intent();
            intent.putExtra("value", activity.extra);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
