/*
 * Opens the questionnaire screen for a tapped send-history row. The row is taken from the
 * activity's questionnaires list by position, and the patient comes from the local repository by
 * patient id.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.followup.form.SendOrCheckQuestionaireActivity;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class SendHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final FollowUpFormSendHistoryActivity activity;

    SendHistoryItemClickListener(FollowUpFormSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatientRepository repository = new PatientRepository(activity);
        FollowUpQuestionnaireModel model = activity.questionnaires.get(position);
        Patient patient = repository.getPatientById(model.getPatientId());

        Intent intent = new Intent(activity, SendOrCheckQuestionaireActivity.class);
        intent.putExtra("modify_flag", true);
        intent.putExtra("patient", patient);
        if (model.getPlanId() == -1 || model.getPlanId() == 0) {
            intent.putExtra("pageStatus", 2);
            intent.putExtra("id", model.getTodoId());
        } else {
            intent.putExtra("pageStatus", 1);
            intent.putExtra("paln_id", model.getPlanId());
            intent.putExtra("id", model.getTodoId());
        }

        // The screen is started without a result request, unlike the search screen's item click,
        // so returning delivers nothing back to this activity.
        activity.startActivity(intent);
    }
}
