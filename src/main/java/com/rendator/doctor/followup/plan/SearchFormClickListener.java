/*
 * Opens the follow-up form search screen for the fragment's patient and passes the patient id as
 * the patientId extra. The fragment's startSearchActivity does the actual launch.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.form.SearchFollowUpFormActivity;

class SearchFormClickListener implements View.OnClickListener {
    final QuestionnaireCommitedFragment fragment;

    SearchFormClickListener(QuestionnaireCommitedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.fragment.getHostContext(), SearchFollowUpFormActivity.class);
        intent.putExtra("patientId", this.fragment.patient.getPatientId());
        this.fragment.startSearchActivity(intent);
    }
}
