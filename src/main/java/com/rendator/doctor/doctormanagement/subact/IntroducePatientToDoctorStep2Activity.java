/*
 * Second step of introducing a patient to another doctor. The screen shows who is being
 * introduced, takes two optional messages and up to nine photos, and sends the introduction
 * through PatientRelationManager. uploadPhotosAndSubmit either submits at once or starts
 * UploadPicturesTask on a new thread. That task stores uploadResponse and posts to
 * UploadResultHandler, which submits on success. The confirm button is disabled at the start of
 * each attempt and re-enabled on the too-many-photos path, on upload failure and on a failed
 * invite.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.model.FileUploadResponseModel;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.IntroducePatientToDoctorRequestModel;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.photo.ImageGridAdapter;
import com.rendator.widgets.photo.PhotoPicker;

public class IntroducePatientToDoctorStep2Activity extends CustomActionBarActivity{
	private Patient patient;
	private Doctor doctor;
	private EditText shortMessageInput;
	private EditText longMessageInput;
	private TextView remindText;
	GridView photoGrid;
	Button confirmButton;
	private ImageGridAdapter photoAdapter;
	
	UploadResultHandler uploadHandler;
	
	/**
	 * Written by UploadPicturesTask on its worker thread before it posts message 1, then read on
	 * the main thread when the request is built.
	 */
	FileUploadResponseModel uploadResponse;
	
	private PatientRelationManager inviteApi;
	
	/**
	 * Created once per activity, so every upload attempt runs this same task object on a new
	 * thread.
	 */
	private final Runnable uploadRunnable = new UploadPicturesTask(this);
	
	/**
	 * Blank messages are left unset. The photo field is set only when the upload returned at least
	 * one remote URI, and it holds those URIs as a JSON array.
	 */
	private IntroducePatientToDoctorRequestModel fillRequestFields(IntroducePatientToDoctorRequestModel request){
		String shortApplyMessage = shortMessageInput.getText().toString().trim();
		String longApplyMessage = longMessageInput.getText().toString().trim();
		
		Gson gson = new Gson();
		
		if(!TextUtils.isEmpty(shortApplyMessage)){
			request.setShortApplyMessage(shortApplyMessage);
		}
		if(!TextUtils.isEmpty(longApplyMessage)){
			request.setLongApplyMessage(longApplyMessage);
		}
		if(!hasNoPictures()){
			request.setApplyPictures(gson.toJson(uploadResponse.getRemoteUris()));
		}
		return request;
	}
	
	private void readIntentExtras() {
		patient = (Patient)getIntent().getSerializableExtra("patient");
		doctor = (Doctor)getIntent().getSerializableExtra("doctor");
	}

	private void findViews() {
		remindText = (TextView)findViewById(R.id.tv_remind);
		shortMessageInput = (EditText)findViewById(R.id.et_short_message);
		longMessageInput = (EditText)findViewById(R.id.et_long_message);
		photoGrid = (GridView)findViewById(R.id.gv_upload);
		confirmButton = (Button)findViewById(R.id.btn_confirm);
	}
	
	private void initPhotoGrid() {
		showRemindText();
		PhotoPicker.setupGrid(this, true, null, getSupportFragmentManager(), null, photoGrid,StoragePaths.tmpDir);
	}

	private void showRemindText() {
		String patientName = patient.getDisplayName();
		String doctorName = doctor.getDisplayName();
		String text = "您正在将" + patientName + "推荐给" + doctorName +"医生";
		SpannableStringBuilder builder = new SpannableStringBuilder(text);  
		
		// The doctor name is searched from just past the patient name and the fixed connector, so
		// a doctor name that also occurs inside the patient name is not matched there. With a
		// two-character patient name at index 4, the search starts at 4 + 2 + 3 = 9, where the
		// doctor name begins.
		int patientNameStartPosition = text.indexOf(patientName);
		int doctorNameStartPosition = text.indexOf(doctorName, patientNameStartPosition + patientName.length() + "推荐给".length());
		
		ForegroundColorSpan patientNameColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.highlight));
		ForegroundColorSpan doctorNameColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.highlight));
		    
		builder.setSpan(patientNameColorSpan, patientNameStartPosition, patientNameStartPosition+patientName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		builder.setSpan(doctorNameColorSpan, doctorNameStartPosition, doctorNameStartPosition+doctorName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  

		remindText.setText(builder);
		
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	private void startUploadThread() {
		new Thread(uploadRunnable).start();
	}

	/**
	 * Called directly when there are no photos, and from UploadResultHandler after a successful
	 * upload. So uploadResponse is either unset or holds the uploaded URIs.
	 */
	final void submitIntroduction() {
		inviteApi.recommendToAnotherDoctor(buildRequest(), new InviteResultCallback(this));
	}

	private IntroducePatientToDoctorRequestModel buildRequest() {
		IntroducePatientToDoctorRequestModel request = new IntroducePatientToDoctorRequestModel();
		request.setUuidToken(MFileApplication.getInstance().getUuidToken());
		request.setPatientId(patient.getPatientId());
		request.setAnotherDoctorId(doctor.getUuid());
		return fillRequestFields(request);
	}
	
	/**
	 * True when no upload happened, when the server returned no URI list, or when that list is
	 * empty.
	 */
	private boolean hasNoPictures(){
		return uploadResponse==null||uploadResponse.getRemoteUris()==null||uploadResponse.getRemoteUris().size()==0;
	}
	
	
	public void uploadPhotosAndSubmit(){
		// Disabling the button first stops a second tap from starting a parallel upload or
		// submission while this attempt runs.
		confirmButton.setClickable(false);
		photoAdapter = (ImageGridAdapter) photoGrid.getAdapter();
		if(photoAdapter.getImages() != null && photoAdapter.getImages().size()>0){
			// More than nine photos, e.g. ten, only shows a toast and re-enables the button;
			// nothing is uploaded.
			if(photoAdapter.getImages().size()>9){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.maxcount_picture_upload), Toast.LENGTH_SHORT).show();
				confirmButton.setClickable(true);
			}else{
				// The progress dialog stays up until UploadResultHandler dismisses it after the
				// upload ends.
				mfileUploadProgress.show();
				startUploadThread();
			}
		}else{
			submitIntroduction();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the four listed request codes with a RESULT_OK result go to PhotoPicker, which
		// updates the photo grid. Cancelled picks and other codes are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1101:
				case 1102:
				case 1103:
				case 1107:
					PhotoPicker.onPickResult(requestCode, resultCode, data, photoGrid, this,StoragePaths.tmpDir);
					break;
				default:
					break;
			}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.introduce_patient_to_doctor_step2);
		defineActionBar(getString(R.string.title_introduce_to_doctor_step2), 1);
		// The handler is created here on the main thread before any upload can start, so the
		// worker's messages are handled on that thread.
		uploadHandler = new UploadResultHandler(this);
		inviteApi = new PatientRelationManager(this);
		// Extras must be read and views found before initPhotoGrid, because showRemindText uses
		// patient, doctor and remindText.
		readIntentExtras();
		findViews();
		initPhotoGrid();
		bindListeners();
	}
	
}
