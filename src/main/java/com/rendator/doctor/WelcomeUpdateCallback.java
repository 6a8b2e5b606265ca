package com.rendator.doctor;

import com.rendator.doctor.product.update.UpdateProceedCallback;

/**
 * The step after the update check (no update, "later", or a finished download): go on to the
 * token check, which leads to the login or the home screen.
 */
class WelcomeUpdateCallback implements UpdateProceedCallback {
    final WelcomeActivity activity;

    WelcomeUpdateCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        activity.checkTokenAndEnter();
    }
}
