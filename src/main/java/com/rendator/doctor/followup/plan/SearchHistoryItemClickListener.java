/*
 * Opens the questionnaire screen for a tapped search result. It passes the patient, looked up
 * locally by the result's patient id, and a page status chosen from the plan id. The screen is
 * started for a result with request code 1101.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.followup.form.SendOrCheckQuestionaireActivity;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFollowUpSendHistoryActivity activity;

    SearchHistoryItemClickListener(SearchFollowUpSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        PatientRepository patientRepository = new PatientRepository(activity);
        Adapter adapter = adapterView.getAdapter();
        // The row is read from the list's own adapter, so the position always matches the results
        // being shown.
        FollowUpQuestionnaireModel model = (FollowUpQuestionnaireModel)adapter.getItem(i);
        Patient patient = patientRepository.getPatientById(model.getPatientId());

        Intent intent = new Intent(activity, SendOrCheckQuestionaireActivity.class);
        intent.putExtra("modify_flag", true);
        intent.putExtra("patient", patient);

        if ((model.getPlanId() == -1) || (model.getPlanId() == 0)) {
            intent.putExtra("pageStatus", 2);
            intent.putExtra("id", model.getTodoId());
        } else {
            intent.putExtra("pageStatus", 1);
            intent.putExtra("paln_id", model.getPlanId());
            intent.putExtra("id", model.getTodoId());
        }

        activity.startActivityForResult(intent, 1101);
    }
}
