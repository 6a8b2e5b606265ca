/*
 * Acts on a patient picked in the add-patient screen and ignores patients with an empty id. When
 * the activity's entry type is 102, it asks for confirmation in a two-button dialog. That dialog
 * is stored on the activity so the dismiss listener can close it. Otherwise the patient is chosen
 * straight away.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.TextUtils;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.callback.PatientCallback;

class PatientSelectListener implements PatientCallback {
    final AddOnePatientActivity activity;

    PatientSelectListener(AddOnePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatient(Patient patient) {
        if (!TextUtils.isEmpty(patient.getPatientId())) {
            if (activity.entryType == 102) {
                activity.confirmDialog = DialogUtils.showTwoButtonDialog(activity, activity.getString(R.string.tips_of_select_patient_to_share),
                        new PatientConfirmClickListener(activity, patient), new DismissDialogClickListener(activity));
            } else
                activity.choosePatient(patient);
        }
    }
}
