/*
 * Click handler for the register link on the login screen; it starts the first registration step
 * and leaves the login activity on the back stack.
 */
package com.rendator.doctor.account.login;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.register.RegisterFirstStepActivity;

class OpenRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                RegisterFirstStepActivity.class);
        activity.startActivity(intent);
    }
}
