/*
 * Passes a click on the step-one confirm button to the activity's onShareClick. The listener holds
 * no logic of its own.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class ShareStep1ConfirmClickListener implements OnClickListener {
    private final ShareFormToFriendsStep1Activity activity;

    ShareStep1ConfirmClickListener(final ShareFormToFriendsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick();
    }
}
