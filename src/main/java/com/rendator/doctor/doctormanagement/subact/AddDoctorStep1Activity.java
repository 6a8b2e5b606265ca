/*
 * Entry screen that sets up four routes: a clickable add row, a touch listener on the mobile
 * field, a QR-code row and a share row. Each route's handler is a separate listener object that
 * receives this activity. When request 103 comes back with RESULT_OK, the screen closes without
 * setting a result of its own.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;

public class AddDoctorStep1Activity extends CustomActionBarActivity {
    private EditText mobileInput;

    private LinearLayout addDoctorLayout;

    private LinearLayout qrCodeLayout;

    private LinearLayout shareLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the screen open.
        if (RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            case 103:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the earlier activities go before this one builds its
        // views.
        ActivityFinishUtil.getInstance().clearActivities();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_doctor_contactor_add_step1);
        // Unlike the contacts screen, the action bar is defined after setContentView here.
        defineActionBar(getResources().getString(R.string.title_activity_friend_add),
                1);
        mobileInput = (EditText) findViewById(R.id.patient_mobile);
        addDoctorLayout = (LinearLayout) findViewById(R.id.add_doctor);
        qrCodeLayout = (LinearLayout) findViewById(R.id.ll_qr_code);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share_to_wechat);
        addDoctorLayout.setOnClickListener(new Step1AddDoctorClickListener(this));
        mobileInput.setOnTouchListener(new Step1ToStep2TouchListener(this));
        qrCodeLayout.setOnClickListener(new Step1ScanQrClickListener(this));
        shareLayout.setOnClickListener(new Step1ShareClickListener(this));
    }

}
