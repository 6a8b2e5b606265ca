/*
 * Decides what the next-step button does with the typed name. Numeric input goes to the activity's
 * validator. A name that exactly equals the single entry left in the contact adapter goes through
 * selectPatientAt. Any other text continues with nextStep.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.common.util.TextValidationUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

class NextStepClickListener implements View.OnClickListener {
    final AddPatientStep1Activity activity;

    NextStepClickListener(AddPatientStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameInput.getText().toString().trim();
        if (!TextValidationUtil.isNumericInput(name)) {
            if (activity.contactAdapter.getCount() == 1 && 
                    TextUtils.equals(((LocalContactorModel) activity.contactAdapter.getItem(0)).getName(), name)) {
                activity.selectPatientAt(1);
            } else {
                activity.nextStep();
            }
        } else {
            activity.validator.validate();
        }
    }
}
