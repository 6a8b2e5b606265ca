/*
 * Opens the QR scanning screen from step 1. When the main-screen flag is present, it forwards the
 * flag and uses request code 103, and otherwise it does a plain start.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.doctormanagement.ScanQRCodeActivity;

/**
 * Step1 扫一扫监听
 */
class Step1ScanQrClickListener implements View.OnClickListener {

    final AddDoctorStep1Activity activity;

    Step1ScanQrClickListener(AddDoctorStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity",
                false)) {
            intent.putExtra("addDoctorFromMainActivity", true);
            // Code 103 is the same request code that the contacts, search and browse paths in this
            // package use.
            activity.startActivityForResult(intent, 103);

        } else {
            activity.startActivity(intent);
        }
    }

}
