/*
 * Opens the personal info screen from the unregistered list's incomplete-info prompt. It then
 * dismisses that prompt so the prompt isn't still open when the list shows again.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.accountinfo.PersonalInfoActivity;

class PersonalInfoClickListener implements View.OnClickListener {
    final UnregisteredPatientListActivity activity;

    PersonalInfoClickListener(UnregisteredPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
        activity.incompleteInfoDialog.dismiss();
    }
}
