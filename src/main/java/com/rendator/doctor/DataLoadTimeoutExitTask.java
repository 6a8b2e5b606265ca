/*
 * Posted three seconds after the load timeout. It finishes the loading activity and opens
 * LoginActivity, so the user lands back on the login screen.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.account.login.LoginActivity;

class DataLoadTimeoutExitTask implements Runnable {
    final DataLoadProgressTask progressTask;

    DataLoadTimeoutExitTask(final DataLoadProgressTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public void run() {
        progressTask.activity.finish();
        progressTask.activity.startActivity(new Intent(progressTask.activity, LoginActivity.class));
    }
}
