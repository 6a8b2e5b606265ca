/*
 * Opens the account settings screen from the unconfirmed-patient list on click; the list activity
 * is not finished, so it stays beneath the new screen.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.accountinfo.AccountSettingActivity;

class AccountSettingClickListener implements View.OnClickListener {
    final UnconfirmedPatientListActivity activity;

    AccountSettingClickListener(UnconfirmedPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        activity.startActivity(intent);
    }
}
