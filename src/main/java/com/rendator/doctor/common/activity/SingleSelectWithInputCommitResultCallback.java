/*
 * Finishes the commit screen with filterText as "value" and RESULT_OK once the server answers
 * true. A false reply leaves the screen open.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SingleSelectWithInputCommitResultCallback extends ResponseCallback {
    final SingleSelectWithInputCommitAct activity;

    SingleSelectWithInputCommitResultCallback(SingleSelectWithInputCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The reply object is unboxed as a Boolean, so the request must deliver one.
        if ((Boolean) object) {
            Intent intent = new Intent();
            intent.putExtra("value", activity.filterText);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
