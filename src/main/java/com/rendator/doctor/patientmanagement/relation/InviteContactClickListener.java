/*
 * Fills the invite screen's mobile field from the tapped contact row, then re-runs the activity's
 * validator so the new number is checked at once.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

/**
 * 选择联系人电话
 */
class InviteContactClickListener implements AdapterView.OnItemClickListener {

    InviteContactClickListener(InvitePatientActivity activity) {
        this.activity = activity;
    }

    final InvitePatientActivity activity;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalContactorModel lcActivity = (LocalContactorModel) ((Adapter) parent.getAdapter()).getItem(position);
        // Spaces are stripped from the formatted number before it is shown, so for example "123
        // 456 789" is entered as "123456789".
        activity.mobileEdit.setText(lcActivity.getFormatedPhoneNumber().replaceAll(" ", ""));
        activity.validator.validate();
    }
}
