/*
 * Toggles a doctor's checked flag when its row is tapped. It adds a tag for the doctor when the
 * doctor becomes checked and removes the tag when unchecked. It then redraws the list so the row's
 * check mark follows.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.doctormanagement.model.Doctor;

/**
 * 点击医生切换选中；选中的医生在上方显示为标签
 */
class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDoctorListToShareTemplateActivity activity;

    DoctorItemClickListener(SelectDoctorListToShareTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Doctor doctor = activity.doctorAdapter.getDoctor(position);
        // The flag is flipped first, and the tag action below then follows its new value.
        doctor.setIsChecked(!doctor.getIsChecked());
        if (doctor.getIsChecked()) {
            activity.addDoctorTag(doctor);
        } else {
            activity.removeDoctorTag(doctor);
        }
        activity.doctorAdapter.notifyDataSetChanged();
    }
}
