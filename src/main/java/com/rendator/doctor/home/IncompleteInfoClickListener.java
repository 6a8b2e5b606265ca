/*
 * Opens the personal info screen from the main activity, then closes the activity's prompt dialog.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.accountinfo.PersonalInfoActivity;

class IncompleteInfoClickListener implements View.OnClickListener {

    final MainActivity activity;

    IncompleteInfoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
        // Dismissed after the screen is started and without a null check, so promptDialog must
        // already be set.
        activity.promptDialog.dismiss();
    }
}
