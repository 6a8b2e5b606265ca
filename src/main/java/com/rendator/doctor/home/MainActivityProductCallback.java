/*
 * Answers the update flow's proceed signal with no action; the stored activity reference is not
 * used.
 */
package com.rendator.doctor.home;

import com.rendator.doctor.product.update.UpdateProceedCallback;

class MainActivityProductCallback implements UpdateProceedCallback {
    final MainActivity activity;

    MainActivityProductCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        return;
    }
}
