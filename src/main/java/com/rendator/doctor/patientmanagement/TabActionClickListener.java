package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.analysis.AnalysisActivity;

class TabActionClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    TabActionClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The analysis screen gets only the patient id as an extra, not the whole patient.
     */
    private void startAnalysis() {
        Intent intent = new Intent(activity, AnalysisActivity.class);
        intent.putExtra("patientId", activity.patient.getPatientId());
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (activity.currentTab) {
            case 0:
                activity.openAddRecord(null);
                break;
            case 1:
                startAnalysis();
                break;
            case 2:
                activity.openQuestionnaire();
                break;
            case 3:
                activity.addTodo();
                break;
        }
    }
}
