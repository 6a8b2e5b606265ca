package com.rendator.doctor.patientmanagement;

import android.view.View;
import android.widget.AdapterView;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final PatientInfoActivity activity;

    SectionItemClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long duration) {
        // Item clicks are handled only while tab 3 is current; on every other tab they are
        // ignored.
        switch (activity.currentTab) {
            case 3:
                activity.onTodoClick(parent, position);
                break;
        }
    }
}
