/*
 * Handler for WelcomeActivity that calls initFlow when message 100 arrives and ignores every other
 * what value.
 */
package com.rendator.doctor;

import android.os.Handler;
import android.os.Message;

class WelcomeActivityHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeActivityHandler(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.initFlow();
                break;
            default:
                break;
        }
    }
}
