package com.rendator.doctor.archive.browse;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;

class ClinicalSwitchClickListener implements View.OnClickListener {
   final DoctorClinicalArchiveRecordActivity activity;
   ClinicalSwitchClickListener(DoctorClinicalArchiveRecordActivity paramDoctorClinicalArchiveRecordActivity) {
       this.activity = paramDoctorClinicalArchiveRecordActivity;
   }

   /**
    * The expanded state is kept only in switchText's label. The label matching the "open" string
    * means the list is collapsed, so a click expands it.
    */
   public void onClick(View paramView) {
       if (TextUtils.equals(this.activity.switchText.getText().toString(), this.activity.getString(R.string.archive_browse_switch_open))) {
           this.activity.switchText.setText(this.activity.getString(R.string.archive_browse_switch_pickup));
           this.activity.recordAdapter.setExpanded(true);
       } else {
           this.activity.switchText.setText(this.activity.getString(R.string.archive_browse_switch_open));
           this.activity.recordAdapter.setExpanded(false);
       }
   }
}
