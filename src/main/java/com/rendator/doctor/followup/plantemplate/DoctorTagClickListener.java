/*
 * Two-tap removal for a selected-doctor tag. The first tap only checks the tag as a marker. A tap
 * on an already checked tag unchecks the doctor, removes the tag and redraws the doctor list so
 * the row loses its check.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.widget.CheckedTextView;

import com.rendator.doctor.doctormanagement.model.Doctor;

/**
 * 第一次点标签将其标记，再点一次取消选择该医生
 */
class DoctorTagClickListener implements View.OnClickListener {
    final SelectDoctorListToShareTemplateActivity activity;
    private final CheckedTextView tag;
    private final Doctor doctor;

    DoctorTagClickListener(SelectDoctorListToShareTemplateActivity activity, CheckedTextView tag, Doctor doctor) {
        this.activity = activity;
        this.tag = tag;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        if (!tag.isChecked()) {
            tag.setChecked(true);
            // Returning here leaves the doctor selected; only the second tap removes it.
            return;
        }
        doctor.setIsChecked(false);
        activity.removeDoctorTag(doctor);
        activity.doctorAdapter.notifyDataSetChanged();
    }
}
