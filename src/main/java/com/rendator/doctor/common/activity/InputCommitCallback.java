/*
 * Response callback for the input commit request. When the response is true, it returns the
 * activity's inputText as the value extra with RESULT_OK and finishes.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class InputCommitCallback extends ResponseCallback {
    final InputCommitActivity activity;

    InputCommitCallback(InputCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // A false result leaves the screen open; the cast expects the response object to be a
        // Boolean.
        if((Boolean) obj) {
            Intent intent = new Intent();
            intent.putExtra("value", activity.inputText);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
