/*
 * Opens the browse screen for a tapped search result in step 2. It first copies the friend status
 * from the matching entry in activity.searchResults onto the selected doctor.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.doctormanagement.model.Doctor;

import java.io.Serializable;

/**
 * Step2 item点击监听
 */
class Step2ItemClickListener implements AdapterView.OnItemClickListener {

    final AddDoctorStep2Activity activity;

    Step2ItemClickListener(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // One is subtracted because the list's first position is not a doctor. For example,
        // tapping position 3 selects matchedDoctors index 2.
        activity.selectedPosition = position - 1;
        Intent intent = new Intent(activity, BrowseDoctorActivity.class);
        // Entries are matched by uuid, and TextUtils.equals treats two nulls as equal. The first
        // match wins, and with no match the status stays as it was.
        for (Doctor item : activity.searchResults) {
            if (TextUtils.equals(activity.matchedDoctors.get(activity.selectedPosition).getUuid(), item.getUuid())) {
                activity.matchedDoctors.get(activity.selectedPosition).setStatus(item.getStatus());
                break;
            }
        }
        intent.putExtra("model", (Serializable) activity.matchedDoctors.get(activity.selectedPosition));
        // With the main-screen flag, the flag is forwarded and code 103 is used. Otherwise the
        // browser is started plainly.
        if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity",
                false)) {
            intent.putExtra("addDoctorFromMainActivity", true);
            activity.startActivityForResult(intent, 103);
        } else {
            activity.startActivity(intent);
        }

    }

}
