/*
 * Handles the server reply to a commit. A true reply returns the typed inputText as "value" with
 * RESULT_OK and closes the screen. A false reply or a failure leaves the screen open.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SearchCommitCallback extends ResponseCallback {
    final InputWithSearchCommitActivity activity;

    SearchCommitCallback(InputWithSearchCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        if ((Boolean) object) {
            Intent intent = new Intent();
            intent.putExtra("value", activity.inputText);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

    }

    @Override
    public void onFailure(String errorMessage) {

    }
}
