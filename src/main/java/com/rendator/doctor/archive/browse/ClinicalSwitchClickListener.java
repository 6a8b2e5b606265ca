package com.rendator.doctor.archive.browse;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;

class ClinicalSwitchClickListener implements View.OnClickListener {
   final DoctorClinicalArchiveRecordActivity activity;
   ClinicalSwitchClickListener(DoctorClinicalArchiveRecordActivity activity) {
       this.activity = activity;
   }

   /**
    * The expanded state is kept only in openSwitchView's label. The label matching the "open" string
    * means the list is collapsed, so a click expands it.
    */
   public void onClick(View view) {
       if (TextUtils.equals(this.activity.openSwitchView.getText().toString(), this.activity.getString(R.string.archive_browse_switch_open))) {
           this.activity.openSwitchView.setText(this.activity.getString(R.string.archive_browse_switch_pickup));
           this.activity.adapter.setAllOpen(true);
       } else {
           this.activity.openSwitchView.setText(this.activity.getString(R.string.archive_browse_switch_open));
           this.activity.adapter.setAllOpen(false);
       }
   }
}
