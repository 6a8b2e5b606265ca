/*
 * Lets the doctor type feedback and send it. The send button's listener passes the trimmed text to
 * UpdateApi.sendFeedback together with a FeedbackSendCallback. On success, that callback shows a
 * toast and closes this activity. The fields are package-visible because both helper classes in
 * this package read them.
 */
package com.rendator.doctor.product.subactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.product.update.UpdateApi;

public class FeedbackActivity extends CustomActionBarActivity {
    EditText feedbackEdit;
    private Button submitButton;
    UpdateApi feedbackSubmitter;
    FeedbackSendCallback sendCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_feedback_edit);

        defineActionBar(getResources().getString(R.string.title_medical_feedback), 1);
        feedbackEdit = (EditText) findViewById(R.id.edit_info);
        submitButton = (Button) findViewById(R.id.submit_btn);

        // Both objects must exist before any click, because the submit listener reads them from
        // the activity when the button is pressed.
        feedbackSubmitter = new UpdateApi(this);
        sendCallback = new FeedbackSendCallback(this);

        feedbackEdit.setHint("非常感谢您的反馈，我们将认真听取您的意见和建议。");
        submitButton.setText("发送");

        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }
}
