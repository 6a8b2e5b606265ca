/*
 * Reacts to a successful feedback send by showing the "sent" toast and then finishing the activity
 * it was built with. Only the success case is overridden here.
 */
package com.rendator.doctor.product.subactivity;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class FeedbackSendCallback extends ResponseCallback {
    final FeedbackActivity activity;

    FeedbackSendCallback(FeedbackActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        Toast.makeText(activity, R.string.has_send,
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
