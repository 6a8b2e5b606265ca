/*
 * Edits a doctor's comment name and comment info. The fields are prefilled from the "comment_name"
 * and "comment_info" extras, and the doctor id comes from "doctorId". Choosing the submit menu
 * item builds a request with the current uuid token, that id and both trimmed fields. It passes
 * the request to DoctorManager.modifyComments together with an EditCommentsCallback holding this
 * activity. finishWithResult is package-visible; it returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.EditDoctorCommentsRequestModel;

public class EditDoctorCommentsActivity extends CustomActionBarActivity {
    private EditText commentNameInput;

    private EditText commentInfoInput;

    private String userId;

    private String commentName;

    private String commentInfo;

    private void findViews() {
        commentNameInput = (EditText) findViewById(R.id.comments_name);
        commentInfoInput = (EditText) findViewById(R.id.comments_info);
    }

    private void readIntentExtras() {
        // getStringExtra returns null if the extra is absent. The next two lines go through
        // getExtras(), which throws if the intent has no extras at all.
        userId = getIntent().getStringExtra("doctorId");
        commentName = getIntent().getExtras().getString("comment_name");
        commentInfo = getIntent().getExtras().getString("comment_info");
    }

    private EditDoctorCommentsRequestModel buildRequest() {
        MFileApplication.getInstance().getUuidToken();
        EditDoctorCommentsRequestModel requestModel = new EditDoctorCommentsRequestModel();
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        requestModel.setUserId(userId);
        // Both values are trimmed, so text of only spaces is sent as an empty string.
        requestModel.setCommentName(commentNameInput.getText().toString().trim());
        requestModel.setCommentInfo(commentInfoInput.getText().toString().trim());
        return requestModel;
    }

    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void showComments() {
        // A null extra leaves that field as laid out.
        if (commentInfo != null) {
            commentInfoInput.setText(commentInfo);
        }
        if (commentName != null) {
            commentNameInput.setText(commentName);
            // Puts the cursor after the prefilled name so typing continues at the end.
            commentNameInput.setSelection(commentName.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_doctor_comments);
        defineActionBar(getResources().getString(R.string.title_doctor_comments_info),
                1);
        // Extras and views must both be ready before showComments fills the fields.
        readIntentExtras();
        findViews();
        showComments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        // Adds the submit item to the menu given by the framework; returning the super result
        // keeps the base class's menu handling.
        menuInflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // A new manager is made on each submit, so tapping twice sends two requests.
                DoctorManager doctorManager = new DoctorManager(this);
                doctorManager.modifyComments(buildRequest(),
                        new EditCommentsCallback(this));
                break;
        }
        // Falls through to the base class for every item, including after handling submit.
        return super.onOptionsItemSelected(item);
    }

}
