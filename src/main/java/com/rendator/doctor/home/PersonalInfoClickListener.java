/*
 * Opens the personal info screen and then closes the main activity's register prompt dialog.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.accountinfo.PersonalInfoActivity;

class PersonalInfoClickListener implements View.OnClickListener {
    final MainActivity activity;

    PersonalInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
        // The prompt is dismissed only if it was created and is still on screen.
        if (activity.registerPromptDialog != null && activity.registerPromptDialog.isShowing()) {
            activity.registerPromptDialog.dismiss();
        }
    }
}
