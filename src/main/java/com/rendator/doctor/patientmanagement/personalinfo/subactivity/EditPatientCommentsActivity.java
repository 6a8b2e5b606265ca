/*
 * onCreate reads the patient id and the current comment name and info from the intent, then
 * prefills two inputs with them. The submit menu item runs validateInput, then builds a
 * ModifyPatientCommentsRequestModel from the trimmed inputs and the application's uuid token. That
 * request goes through PatientRepository.modifyComments with an EditCommentsCallback, which calls
 * finishWithResult on success. The repository is created in onCreate and must exist before
 * validateInput runs, because validation looks the patient up through it.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.personalinfo.model.ModifyPatientCommentsRequestModel;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

/*
 * Edits a patient's comment name and comment info
 */
public class EditPatientCommentsActivity extends CustomActionBarActivity {

	private EditText infoInput;
	private EditText nameInput;

	private String originalName;
	private String patientId;
	private String originalInfo;
	private PatientRepository patientService;

	private void findViews() {
		nameInput = (EditText) findViewById(R.id.comments_name);
		infoInput = (EditText) findViewById(R.id.comments_info);
	}

	private void readIntentExtras() {//获取病人Id和病人备注信息
		// The two comment extras may be absent, leaving originalName or originalInfo null;
		// showOriginalComments checks for that.
		patientId = getIntent().getStringExtra("patientId");
		originalName = getIntent().getExtras().getString("comment_name");
		originalInfo = getIntent().getExtras().getString("comment_info");
	}

	/**
	 * Blocks only when three things all hold: the patient is found locally, the trimmed name is
	 * empty, and the status equals PatientStatusConstants.STATUS_UNREGISTERED. An unknown patient, or any
	 * other status, passes even with an empty name.
	 */
	private boolean validateInput() {//判断输入非空备注名
		boolean ok = false;
		// Trimming means a name made only of spaces counts as empty.
		String commentName = nameInput.getText().toString().trim();
		Patient patient = patientService.getPatientById(patientId);
		if (patient != null
				&& TextUtils.isEmpty(commentName)
				&& patient.getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED) {
			Toast.makeText(this, getString(R.string.comments_name_hint), Toast.LENGTH_SHORT).show();
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Package-visible so EditCommentsCallback can call it; it reports RESULT_OK to the starting
	 * activity, then closes this screen.
	 */
	final void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	private ModifyPatientCommentsRequestModel buildRequestModel() {
		ModifyPatientCommentsRequestModel request = new ModifyPatientCommentsRequestModel();
		request.setUuidToken(MFileApplication.getInstance().getUuidToken());
		request.setPatientId(patientId);
		// Both fields are trimmed before sending, so an untouched empty info box is sent as an
		// empty string.
		request.setCommentName(nameInput.getText().toString().trim());
		request.setCommentInfo(infoInput.getText().toString().trim());
		return request;
	}

	public void submit(ModifyPatientCommentsRequestModel request) {
		// Only success is handled in this class: EditCommentsCallback overrides just onSuccess,
		// which calls finishWithResult.
		patientService.modifyComments(request, new EditCommentsCallback(this));
	}

	public void showOriginalComments() {
		if(originalInfo!=null){
		infoInput.setText(originalInfo);
		}
		if(originalName!=null){
		nameInput.setText(originalName);
		// Moves the cursor to the end of the prefilled name so typing appends to it.
		nameInput.setSelection(originalName.length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_personalinfo_comments_edit);
		defineActionBar(getResources().getString(R.string.title_patient_comment_info), 1);
		// Must come before any submit, since validateInput and submit both use patientService.
		patientService = new PatientRepository(this);
		readIntentExtras();
		findViews();
		showOriginalComments();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.submit_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			// When validation fails, a toast has already been shown and no request is sent; the
			// item still goes on to super either way.
			if (validateInput()) {
				submit(buildRequestModel());
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
