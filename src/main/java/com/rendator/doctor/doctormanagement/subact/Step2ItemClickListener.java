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
        // Positions are shifted down by one before indexing searchedDoctors: position 1 maps to
        // element 0.
        activity.selectedIndex = position - 1;
        Intent intent = new Intent(activity, BrowseDoctorActivity.class);
        // The status of the friend with the same uuid is copied onto the search result so the
        // browse screen shows it; with no match the status is left as it was.
        for (Doctor item : activity.friendDoctors) {
            if (TextUtils.equals(activity.searchedDoctors.get(activity.selectedIndex).getUuid(), item.getUuid())) {
                activity.searchedDoctors.get(activity.selectedIndex).setStatus(item.getStatus());
                break;
            }
        }
        intent.putExtra("model", (Serializable) activity.searchedDoctors.get(activity.selectedIndex));
        if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity",
                false)) {
            intent.putExtra("addDoctorFromMainActivity", true);
            activity.startActivityForResult(intent, 103);
        } else {
            activity.startActivity(intent);
        }

    }

}
