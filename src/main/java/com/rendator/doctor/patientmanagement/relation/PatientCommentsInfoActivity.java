/*
 * Screen for viewing and editing four comment fields of a patient: comment name, comment info,
 * sick case number and sick bed number. InputActivity opens InputAct with a request code.
 * onActivityResult maps codes 1001 to 1004 onto those fields, writes the returned value to the row
 * text and to the shared PatientCommentsModel, and, when modify_flag was passed, also sends that
 * single field to the server at once. The submit menu item returns the model to the caller as the
 * patientComments extra. Extras must be read before views are set up, because initViews fills the
 * rows from the incoming model and patientId.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.PatientCommentsModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientCommentsInfoActivity extends CustomActionBarActivity {

    private View commentsNameLayout;
    private View commentsInfoLayout;
    private View sickCaseNumberLayout;
    private View sickBedNumberLayout;
    TextView commentsNameText;
    TextView commentsInfoText;
    TextView sickCaseNumberText;
    TextView sickBedNumberText;
    private PatientRelationManager relationApi;
    /**
     * When true, each edit is sent to the server as soon as it returns from InputAct. When false,
     * edits stay only in patientComments until returnResult hands them back.
     */
    private boolean modifyFlag = false;
    private String patientId;
    /**
     * Stays null when the caller passed no model, until the first successful edit creates one. It
     * is package-visible and is what returnResult sends back.
     */
    PatientCommentsModel patientComments;

    /**
     * Starts InputAct prefilled with value and title. flag becomes the request code, and
     * onActivityResult applies a result only for 1001 to 1004, so any other code is ignored.
     */
    void InputActivity(int flag, String value, String title) {
        Intent intent = new Intent(this, InputAct.class);
        InputItem inputItem = new InputItem();
        inputItem.setDefaultValue(value);
        inputItem.setTitle(title);
        intent.putExtra("input_value_model", inputItem);
        this.startActivityForResult(intent, flag);
    }

    /**
     * Builds the request body by serializing the application's UUID token with Gson and reparsing
     * it as a JSONObject. It then adds the edited field and patientId and calls modifyComments,
     * with CommentsUploadCallback handling the reply.
     */
    private void submitCommentField(final String field, String value) {
        mfileUploadProgress.show();
        JSONObject jsonObject = null;
        String entityStr = "";

        try {
            // Starting from the token's JSON keeps the token's own properties in the body next to
            // the field. For example, editing the bed number adds "sickBedNumber" and "patientId"
            // keys to those properties.
            entityStr = new Gson().toJson(MFileApplication.getInstance().getUuidToken());
            jsonObject = new JSONObject(entityStr);

            jsonObject.put(field, value);
            jsonObject.put("patientId", patientId);
            mfileUploadProgress.show();

            relationApi.modifyComments(field, jsonObject, new CommentsUploadCallback(this));
        } catch (JSONException e) {
        }
    }

    /**
     * Reads modify_flag (default false), patientId and the serialized patientComments from the
     * launching intent. relationApi is created here so that submitCommentField can use it later.
     */
    private void initExtras() {
        relationApi = new PatientRelationManager(this);

        modifyFlag = getIntent().getBooleanExtra("modify_flag", false);
        patientId = getIntent().getStringExtra("patientId");
        patientComments = (PatientCommentsModel) getIntent().getSerializableExtra("patientComments");
    }

    private void initViews() {
        commentsNameLayout = findViewById(R.id.ll_comments_name);
        commentsInfoLayout = findViewById(R.id.comments_info_layout);
        sickCaseNumberLayout = findViewById(R.id.sick_case_number_layout);
        sickBedNumberLayout = findViewById(R.id.sick_bed_number_layout);
        commentsNameText = (TextView) findViewById(R.id.tv_comments_name);
        commentsInfoText = (TextView) findViewById(R.id.comments_info);
        sickCaseNumberText = (TextView) findViewById(R.id.sick_case_number);
        sickBedNumberText = (TextView) findViewById(R.id.sick_bed_number);
        // Rows are prefilled only when a model was passed in; otherwise they keep the layout's
        // default text.
        if (patientComments != null) {
            commentsNameText.setText(patientComments.getCommentsName());
            commentsInfoText.setText(patientComments.getCommentsInfo());
            sickCaseNumberText.setText(patientComments.getSickCaseNumber());
            sickBedNumberText.setText(patientComments.getSickBedNumber());
        }
        // One listener instance is shared by all four rows.
        CommentsFieldClickListener clickListener = new CommentsFieldClickListener(this);
        commentsNameLayout.setOnClickListener(clickListener);
        commentsInfoLayout.setOnClickListener(clickListener);
        sickCaseNumberLayout.setOnClickListener(clickListener);
        sickBedNumberLayout.setOnClickListener(clickListener);
        
        // The name row is made visible only for a patient with status STATUS_NORMAL and merge flag
        // MERGE_FLAG_MERGED; otherwise it keeps the layout's own visibility.
        if(!TextUtils.isEmpty(patientId)) {
        	  PatientRepository patientInfoApi= new PatientRepository(this);
        	  Patient patient = patientInfoApi.getPatientById(patientId);
        	  if(patient.getPatientStatus() == PatientStatusConstants.STATUS_NORMAL&&
        			  patient.getMergeFlag() == PatientStatusConstants.MERGE_FLAG_MERGED){
        		  commentsNameLayout.setVisibility(View.VISIBLE);
        		  if (patientComments != null)
        			  commentsNameText.setText(patientComments.getCommentsName());
        	  }
        } 

    }

    /**
     * Returns patientComments with RESULT_OK and closes the screen. The extra is null if the
     * caller passed no model and no edit came back.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("patientComments", patientComments);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only RESULT_OK results are applied, so a cancelled input leaves both the row and the model
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The model is created on the first applied result, so a screen opened without
            // patientComments can still collect values.
            if (patientComments == null)
                patientComments = new PatientCommentsModel();
            String value = data.getStringExtra("value");
            // The request code selects the field and its server key: 1001 is commentName, 1002
            // commentInfo, 1003 sickCaseNumber and 1004 sickBedNumber. For example, code 1003 with
            // value "12" sets the case-number row and the model to "12", and with modifyFlag true
            // it also submits sickCaseNumber as "12".
            switch (requestCode) {
            case 1001:
                commentsNameText.setText(value);
                patientComments.setCommentsName(value);
                if (modifyFlag) {
                    submitCommentField("commentName", value);
                }
                break;
            case 1002:
                commentsInfoText.setText(value);
                patientComments.setCommentsInfo(value);
                if (modifyFlag) {
                    submitCommentField("commentInfo", value);
                }
                break;
            case 1003:
                sickCaseNumberText.setText(value);
                patientComments.setSickCaseNumber(value);
                if (modifyFlag) {
                    submitCommentField("sickCaseNumber", value);
                }
                break;
            case 1004:
                sickBedNumberText.setText(value);
                patientComments.setSickBedNumber(value);
                if (modifyFlag) {
                    submitCommentField("sickBedNumber", value);
                }
                break;
            // Unknown request codes change nothing on screen, although the model may already have
            // been created above.
            default:
                break;
            }
        }
    }

    /**
     * initExtras must run before initViews, because initViews reads patientComments and patientId.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_comments_info_layout);
		defineActionBar(getString(R.string.comments_info), 1);
		initExtras();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.submit_menu,menu);
        return super.onCreateOptionsMenu(menu); 
	}
	/**
	 * The submit item returns the model and finishes the screen. Every item, including submit, is
	 * still passed to the superclass afterwards.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.submit:
			returnResult();
			break;
		}
		return super.onOptionsItemSelected(item); 
	}
}
