/*
 * Response callback that, on success, sets RESULT_OK on the given activity and then closes it; a
 * failure gets whatever ResponseCallback does.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class FinishOnSuccessCallback extends ResponseCallback
{
    final Activity activity;

    FinishOnSuccessCallback(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data)
    {
        // The result is set before finish() so that it is in place when the screen closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
