/*
 * Fills both fields from the "name" and "mobile" extras, and the submit button runs the inherited
 * validator. On success it builds a PatientAddRequestModel with the app's uuid token, the trimmed
 * name and mobile, and an SMS flag. It then shows the loading progress and sends the request
 * through PatientRelationManager, with RegisterCallback as the callback.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddRequestModel;

/**
 * New patient, step 2: confirm the name and mobile from step 1 and create the patient, with an
 * invitation SMS when chosen. RegisterCallback closes the screens on success.
 */
public class AddPatientStep2Activity extends CustomActionBarActivity {

    @Required(order = 1, message = "患者姓名不能为空")
    EditText nameInput;
    /**
     * Requires exactly 11 characters, so a mobile left empty by step 1 fails validation.
     */
    @TextRule(order = 2, minLength = 11, maxLength = 11, message = "您输入手机号长度不是11位")
    EditText mobileInput;
    CheckBox sendSmsBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_relation_add_patient_step2);
        defineActionBar(getString(R.string.title_add_patient), 1);
        nameInput = (EditText) findViewById(R.id.et_patient_name);
        mobileInput = (EditText) findViewById(R.id.patient_mobile);
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        sendSmsBox = (CheckBox) findViewById(R.id.cb_send_sms);
        nameInput.setText(getIntent().getStringExtra("name"));
        mobileInput.setText(getIntent().getStringExtra("mobile"));
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of validation arrives through onValidationSucceeded below.
                validator.validate();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        PatientAddRequestModel request = new PatientAddRequestModel();
        request.setUuidToken(MFileApplication.getInstance().getUuidToken());
        // The typed name is sent as the comment name, not as the patient's own name.
        request.setCommentName(nameInput.getText().toString().trim());
        request.setMobile(mobileInput.getText().toString().trim());
        // The checkbox becomes an int flag: 1 when checked, 0 otherwise.
        request.setSendSmsFlag(sendSmsBox.isChecked() ? 1 : 0);
        // Shown before the call so it covers the whole request.
        mfileLoadingProgress.show();
        new PatientRelationManager(this).createPatient(request, new RegisterCallback(this));
    }
}
