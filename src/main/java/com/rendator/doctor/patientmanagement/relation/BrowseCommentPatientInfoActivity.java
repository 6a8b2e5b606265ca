/*
 * Shows and edits the follow-up comment profile kept for one patient, which is loaded from the
 * local repository using the "patientId" extra. onCreate reads the id, loads the patient, sets up
 * the action bar, finds and fills the views, then wires the row clicks. Each row click opens an
 * input, picker, selector or photo screen under its own request code. onActivityResult matches
 * that code, updates the row's view and, for most fields, sends just that one field through
 * uploadCommentField. The avatar follows a separate path through PhotoPicker and a background
 * thread. commentsModel mirrors case number, bed number and comment info so those editors reopen
 * with the latest values.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.common.activity.SingleSelectDialogAct;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.model.FileUploadResponseModel;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.util.DateAgeUtil;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.PatientCommentsModel;
import com.rendator.doctor.patientmanagement.relation.model.ProvinceModel;
import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageUtils;
import com.rendator.widgets.photo.PhotoPicker;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowseCommentPatientInfoActivity extends CustomActionBarActivity
		implements View.OnClickListener {

	/**
	 * Each request code links a launched screen to one branch of onActivityResult, so the values
	 * must stay distinct; a duplicate would send one screen's result into another field's branch.
	 * The three avatar codes are never launched by this class; they are only matched in
	 * onActivityResult, where album and camera results are passed back to PhotoPicker.
	 */
	private static final int REQUEST_CODE_EDIT_NAME = 1001;
	private static final int REQUEST_CODE_SEX = 1002;
	private static final int REQUEST_CODE_EDIT_AGE = 1003;
	private static final int REQUEST_CODE_EDIT_CONTACT_WAY = 1004;
	private static final int REQUEST_CODE_EDIT_DIAGNOSE = 1006;
	private static final int REQUEST_CODE_EDIT_DISEASE_CONDITION = 1007;
	private static final int REQUEST_CODE_EDIT_GROUPS = 1008;
	private static final int REQUEST_CODE_EDIT_MOBILE = 1012;
	private static final int REQUEST_CODE_EDIT_RESIDENCE = 1013;
	private static final int REQUEST_CODE_EDIT_RESIDENCE_CITY = 1014;
	private static final int REQUEST_CODE_EDIT_COMMENTS_INFO = 1015;
	private static final int REQUEST_CODE_EDIT_SICK_CASE_NUMBER = 1016;
	private static final int REQUEST_CODE_EDIT_SICK_BED_NUMBER = 1017;
	private static final int REQUEST_CODE_EDIT_AVATAR_FROM_ALBUM = 1101;
	private static final int REQUEST_CODE_EDIT_AVATAR_FROM_CAMERA = 1102;
	private static final int REQUEST_CODE_EDIT_AVATAR = 1106;

	private final boolean isRealPatient = false;
	private final int entryType = 0;
	private PatientRepository patientInfoRepository;

	private LinearLayout avatarLayout;//头像
	private LinearLayout nameLayout;//姓名
	private LinearLayout sexLayout;//性别
	private LinearLayout ageLayout;//年龄
	private LinearLayout contactWayLayout;//联系方式
	private LinearLayout residenceLayout;//居住地
	private LinearLayout diagnoseLayout;//出院诊断
	private LinearLayout baseConditionLayout;//基本情况
	private LinearLayout groupLayout;//分组
	private LinearLayout sickCaseNumberLayout;//住院号
	private LinearLayout bedNumberLayout;//床位号
	private LinearLayout commentsInfoLayout;//随访备注

	private ImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	private TextView ageView;
	private TextView contactWayView;
	private TextView residenceView;
	private TextView diagnoseView;
	private TextView conditionView;
	private TextView groupView;
	private TextView sickCaseNumberView;
	private TextView bedNumberView;
	private TextView commentsInfoView;


	private AlertDialog avatarDialog;
	private PatientRelationManager patientRelationApi;
	FileUploadResponseModel uploadResponse;
	private String avatarPath;
	private String patientId;
	/**
	 * Loaded once in initDataAndApis and then dereferenced without checks by setupActionBar,
	 * bindPatientData and uploadCommentField, so the repository has to return a patient for the
	 * given id.
	 */
	private Patient patient;

	private List<GroupIdName> groupList;
	Handler handler;
	/**
	 * Created fresh in bindPatientData and updated by the case number, bed number and comment info
	 * branches of onActivityResult, so the matching editors are prefilled from it rather than from
	 * the view text.
	 */
	private PatientCommentsModel commentsModel;

	/**
	 * Opens SingleSelectDialogAct with the options from the array_sex resource;
	 * setNeedLoadListFromServer(false) keeps the list local. The chosen text comes back as the
	 * "value" extra under the given request code.
	 */
	private void showSexPicker(int requestCode) {
		Intent intent = new Intent(this, SingleSelectDialogAct.class);
		InputItem inputValueModel = new InputItem();
		List<String> sexList = Arrays.asList(getResources().getStringArray(
				R.array.array_sex));
		inputValueModel.setTitle(getString(R.string.text_sex));
		inputValueModel.setList(sexList);
		inputValueModel.setNeedLoadListFromServer(false);
		intent.putExtra("input_value_model", inputValueModel);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Plain text editor launch with no input type set, used for case number, bed number and
	 * comment info. The argument order (default value before title) is the reverse of
	 * startTypedInput's.
	 */
	private void startInputForResult(int requestCode, String defaultValue, String title) {
		Intent intent = new Intent(this, InputAct.class);
		InputItem inputValueModel = new InputItem();
		inputValueModel.setDefaultValue(defaultValue);
		inputValueModel.setTitle(title);
		intent.putExtra("input_value_model", inputValueModel);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Builds the request body by serialising the UUID token with Gson, parsing that into a
	 * JSONObject, then adding the edited field and the patient id. For example, field "commentSex"
	 * with the picked value yields the token's properties plus commentSex and patientId. The
	 * progress indicator is shown before the call, and a CommentUploadCallback built with this
	 * activity receives the outcome. If a JSONException is thrown, modifyComments is not reached.
	 */
	void uploadCommentField(final String field, String fieldValue){
		mfileUploadProgress.show();
		try {
			JSONObject jsonObject = new JSONObject(new Gson().toJson(MFileApplication.getInstance().getUuidToken()));
			jsonObject.put(field, fieldValue);
			jsonObject.put("patientId", patient.getPatientId());

			// 直接上传到服务器
			mfileUploadProgress.show();
			patientRelationApi.modifyComments(field, jsonObject, new CommentUploadCallback(this));
		}catch (JSONException e){

		}
	}

	/**
	 * Same launch as startInputForResult, but the keyboard type depends on the request code. Age
	 * gets a signed number input, contact way gets a phone input, and every other code leaves
	 * InputItem's input type untouched.
	 */
	private void startTypedInput(int requestCode, String title, String defaultValue){
		Intent intent = new Intent(this, InputAct.class);
		InputItem inputValueModel = new InputItem();
		inputValueModel.setTitle(title);
		inputValueModel.setDefaultValue(defaultValue);
		switch (requestCode){
			case REQUEST_CODE_EDIT_AGE:
				inputValueModel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
				break;
			case REQUEST_CODE_EDIT_CONTACT_WAY:
				inputValueModel.setInputType(InputType.TYPE_CLASS_PHONE);
				break;
			default:
				break;
		}
		intent.putExtra("input_value_model", inputValueModel);
		startActivityForResult(intent, requestCode);

	}

	/**
	 * One runnable, built with this activity, is reused for every avatar upload; each upload
	 * starts it on a new thread.
	 */
	private final Runnable loadRunnable = new AvatarUploadRunnable(this);

	/**
	 * Shows progress and then runs the upload off the main thread. The runnable gets no argument;
	 * onActivityResult assigns avatarPath just before calling this.
	 */
	private void uploadAvatarAsync(String fileName) {
		mfileUploadProgress.show();
		new Thread(loadRunnable).start();
	}

	/**
	 * Must run after setContentView and before bindPatientData and setClickListeners, which both
	 * use these fields.
	 */
	private void findViews() {

		avatarLayout = (LinearLayout) findViewById(R.id.avatar);
		nameLayout = (LinearLayout) findViewById(R.id.name);
		sexLayout = (LinearLayout) findViewById(R.id.sex);
		ageLayout = (LinearLayout) findViewById(R.id.age);
		contactWayLayout = (LinearLayout) findViewById(R.id.contact_way);
		residenceLayout = (LinearLayout) findViewById(R.id.residence);
		diagnoseLayout = (LinearLayout) findViewById(R.id.diagnose);
		baseConditionLayout = (LinearLayout) findViewById(R.id.base_condition);
		groupLayout = (LinearLayout) findViewById(R.id.group);
		sickCaseNumberLayout = (LinearLayout) findViewById(R.id.ll_sick_case_number);
		bedNumberLayout = (LinearLayout) findViewById(R.id.ll_bed_number);
		commentsInfoLayout = (LinearLayout) findViewById(R.id.ll_comments_info);
		avatarView = (ImageView) findViewById(R.id.personal_image);

		nameView = (TextView) findViewById(R.id.tv_name);
		sexView = (TextView) findViewById(R.id.tv_sex);
		ageView = (TextView) findViewById(R.id.tv_age);
		contactWayView = (TextView) findViewById(R.id.tv_contact_way);
		residenceView = (TextView) findViewById(R.id.tv_residence);
		diagnoseView = (TextView) findViewById(R.id.tv_diagnose);
		conditionView = (TextView) findViewById(R.id.tv_condition);
		groupView = (TextView) findViewById(R.id.tv_group);
		sickCaseNumberView = (TextView) findViewById(R.id.tv_sick_case_number);
		bedNumberView = (TextView) findViewById(R.id.tv_bed_number);
		commentsInfoView = (TextView) findViewById(R.id.tv_comments_info);

	}

	/**
	 * Has to run before initDataAndApis, which looks the patient up by this id.
	 */
	private void readPatientIdExtra() {
		Intent intent = getIntent();
		patientId = intent.getStringExtra("patientId");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_patient_info);

		// The order matters: the id is needed for the lookup, the loaded patient is needed by
		// setupActionBar and bindPatientData, and the views must be found before they are filled
		// or given listeners.
		readPatientIdExtra();
		initDataAndApis();
		setupActionBar();
		findViews();
		bindPatientData();
		setClickListeners();
	}

    /**
     * For bi-directional real patients, a right-side text action labelled real_info is added, with
     * this activity as its click listener; other patients get the plain action bar. It reads
     * patient, so it runs after initDataAndApis.
     */
    private void setupActionBar() {
        if(patient.isBiDirectRealPatient()){
            defineOneRightTextActionBar(getString(R.string.patient_comments_info), 1);
            tvAction.setText(getString(R.string.real_info));
            tvAction.setOnClickListener(this);
        }else{
            defineActionBar(getString(R.string.patient_comments_info), 1);
        }
    }

    /**
     * Creates the result Handler, the API manager and the repository, then reads the patient by
     * patientId synchronously on the calling thread.
     */
    private void initDataAndApis(){
		handler = new UploadResultHandler(this);
		patientRelationApi = new PatientRelationManager(this);
		patientInfoRepository = new PatientRepository(this);
		patient = patientInfoRepository.getPatientById(patientId);
	}

	/**
	 * onClick Listeners 的注册
	 */
	private void setClickListeners() {
		avatarLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		contactWayLayout.setOnClickListener(this);
		residenceLayout.setOnClickListener(this);
		diagnoseLayout.setOnClickListener(this);
		baseConditionLayout.setOnClickListener(this);
		groupLayout.setOnClickListener(this);
        sickCaseNumberLayout.setOnClickListener(this);
        bedNumberLayout.setOnClickListener(this);
        commentsInfoLayout.setOnClickListener(this);

	}

	/**
	 * Only the five identity rows (name, sex, age, contact, residence) depend on the patient type.
	 * Diagnosis, condition, case number, bed number, comment info, groups and the comment avatar
	 * are always shown from the patient record. commentsModel is rebuilt here from the comment
	 * info, case number, bed number and comment name.
	 */
	private void bindPatientData() {
		commentsModel = new PatientCommentsModel();
		if (patient.isBiDirectRealPatient()) {
			bindPatientHintsWhenNoComment();
		}else{
			bindCommentData();
		}
		ImageCache.getInstance().displayThumb(patient.getCommentAvatar(), avatarView);
		diagnoseView.setText(patient.getDiagnosis());
		conditionView.setText(patient.getDiseaseCondition());
		sickCaseNumberView.setText(patient.getSickCaseNumber());
		bedNumberView.setText(patient.getSickBedNumber());
		commentsInfoView.setText(patient.getCommentInfo());
		groupView.setText(GroupNameFormatter.joinGroupNames(patient.getGroupList()));
		commentsModel.setCommentsInfo(patient.getCommentInfo());
		commentsModel.setSickCaseNumber(patient.getSickCaseNumber());
		commentsModel.setSickBedNumber(patient.getSickBedNumber());
		commentsModel.setCommentsName(patient.getCommentName());
	}

	/**
	 * Used when the patient is not bi-directional; only comment values are shown, and the age is
	 * derived from the comment birthday by DateAgeUtil.formatAge.
	 */
	private void bindCommentData(){
		nameView.setText(patient.getCommentName());
		sexView.setText(patient.getCommentSex());
		ageView.setText(DateAgeUtil.formatAge(patient.getCommentBirthday()));
		contactWayView.setText(patient.getCommentMobile());
		residenceView.setText(patient.getCommentResidence());
	}
	/**
	 * Each of the five fields follows the same rule. A non-empty comment value is shown as text.
	 * Otherwise, a non-empty real value is shown only as a hint, formatted with
	 * patient_have_set_something and coloured common_item_hint. If both are empty, the view is
	 * left alone. Example: no comment name but a real name on record gives a hint containing that
	 * name while nameView's text stays empty.
	 */
	private void bindPatientHintsWhenNoComment(){
		if(TextUtils.isEmpty(patient.getCommentName())) {
			if (!TextUtils.isEmpty(patient.getName())){
				nameView.setHintTextColor(getResources().getColor(R.color.common_item_hint));
				nameView.setHint(MessageFormat
						.format(getString(R.string.patient_have_set_something), patient.getName()));
			}
		}else {
			nameView.setText(patient.getCommentName());
		}
		if(TextUtils.isEmpty(patient.getCommentSex())) {
			if(!TextUtils.isEmpty(patient.getSex())){
				sexView.setHintTextColor(getResources().getColor(R.color.common_item_hint));
				sexView.setHint(MessageFormat
						.format(getString(R.string.patient_have_set_something), patient.getSex()));
			}
		}else {
			sexView.setText(patient.getCommentSex());
		}
		if(TextUtils.isEmpty(patient.getCommentBirthday())) {
			if(!TextUtils.isEmpty(patient.getBirthday())){
				ageView.setHintTextColor(getResources().getColor(R.color.common_item_hint));
				// The age hint is built from the real birthday, passed through formatAge, not from
				// the raw date.
				ageView.setHint(MessageFormat.format(getString(R.string.patient_have_set_something), DateAgeUtil.formatAge(patient.getBirthday())));
			}
		}else {
			ageView.setText(DateAgeUtil.formatAge(patient.getCommentBirthday()));
		}
		if(TextUtils.isEmpty(patient.getCommentMobile())) {
			if(!TextUtils.isEmpty(patient.getMobile())){
				contactWayView.setHintTextColor(getResources().getColor(R.color.common_item_hint));
				contactWayView.setHint(MessageFormat.format(getString(R.string.patient_have_set_something), patient.getMobile()));
			}
		}else {
			contactWayView.setText(patient.getCommentMobile());
		}
		if(TextUtils.isEmpty(patient.getCommentResidence())) {
			if(!TextUtils.isEmpty(patient.getResidence())){
				residenceView.setHintTextColor(getResources().getColor(R.color.common_item_hint));
				residenceView.setHint(MessageFormat.format(getString(R.string.patient_have_set_something), patient.getResidence()));
			}
		}else {
			residenceView.setText(patient.getCommentResidence());
		}
	}

	@Override
	public void onClick(View v) {
		// Typed editors are prefilled with the row's current text, which is empty when
		// bindPatientHintsWhenNoComment set only a hint. Residence always restarts at province
		// selection, whatever the row currently shows.
		switch (v.getId()) {
			case R.id.name: // 姓名
				startTypedInput(REQUEST_CODE_EDIT_NAME, getString(R.string.text_name),nameView.getText().toString());
				break;
			case R.id.avatar: // 头像
				showAvatarDialog();
				break;
			case R.id.sex: // 性别
				showSexPicker(REQUEST_CODE_SEX);
				break;
			case R.id.age: // 年龄
				startTypedInput(REQUEST_CODE_EDIT_AGE, getString(R.string.age),ageView.getText().toString());
				break;
			case R.id.contact_way:
				startTypedInput(REQUEST_CODE_EDIT_CONTACT_WAY, getString(R.string.mobile_phone),contactWayView.getText().toString());
				break;
			case R.id.residence:
				openResidenceSelector();
				break;
			case R.id.diagnose: // 出院诊断
				startTypedInput(REQUEST_CODE_EDIT_DIAGNOSE, getString(R.string.diagnose),diagnoseView.getText().toString());
				break;
			case R.id.base_condition: // 基本情况
				startTypedInput(REQUEST_CODE_EDIT_DISEASE_CONDITION, getString(R.string.base_condition), conditionView.getText().toString());
				break;
			case R.id.group: // 分组
				openGroupEditor();
				break;
			case R.id.ll_sick_case_number: //住院号
				startEditSickCaseNumber();
				break;
			case R.id.ll_bed_number: //床位号
				startEditSickBedNumber();
				break;
			case R.id.ll_comments_info: //备注信息
				startEditCommentsInfo();
				break;
			// Reached from the right-side action that setupActionBar adds only for bi-directional
			// real patients.
			case R.id.tv_right: //实名信息
				openRealPatientInfo();
				break;
			default:
				break;
		}
	}

    /**
     * Passes the same patientId, so the real-info screen loads the same patient from its own
     * repository.
     */
    private void openRealPatientInfo() {
		Intent realPatientIntent = new Intent(this, BrowseRealPatientInfoActivity.class);
		realPatientIntent.putExtra("patientId", patientId);
		startActivity(realPatientIntent);
    }

    /**
     * Prefills from commentsModel, which bindPatientData creates during onCreate and
     * onActivityResult keeps updated; the trimmed view text is used only when the model is null.
     */
    private void startEditSickBedNumber() {
		if (commentsModel == null) {
			startInputForResult(REQUEST_CODE_EDIT_SICK_BED_NUMBER, bedNumberView.getText().toString().trim(), getString(R.string.sick_bed_number));
		}else {
			startInputForResult(REQUEST_CODE_EDIT_SICK_BED_NUMBER, commentsModel.getSickBedNumber(), getString(R.string.sick_bed_number));
		}
	}

	private void startEditSickCaseNumber() {
		if (commentsModel == null) {
			startInputForResult(REQUEST_CODE_EDIT_SICK_CASE_NUMBER, sickCaseNumberView.getText().toString().trim(), getString(R.string.sick_case_number));
		}else {
			startInputForResult(REQUEST_CODE_EDIT_SICK_CASE_NUMBER, commentsModel.getSickCaseNumber(), getString(R.string.sick_case_number));
		}
	}

	private void startEditCommentsInfo() {
		if (commentsModel == null) {
			startInputForResult(REQUEST_CODE_EDIT_COMMENTS_INFO, commentsInfoView.getText().toString().trim(), getString(R.string.comments_info));
		}else {
			startInputForResult(REQUEST_CODE_EDIT_COMMENTS_INFO, commentsModel.getCommentsInfo(), getString(R.string.comments_info));
		}
	}
	/**
	 * With a loaded patient, the editor gets its id and entry_activity 2. Without one, it gets
	 * entry_activity 6 and commit_to_server_flag false. The chosen groups come back under
	 * REQUEST_CODE_EDIT_GROUPS.
	 */
	private void openGroupEditor() {
		Intent intent = new Intent(this, EditPatientGroupsActivity.class);
		if (patient != null) {
			intent.putExtra("patientId", patient.getPatientId());
			intent.putExtra("entry_activity", 2);
		} else {
			intent.putExtra("entry_activity", 6);
			Bundle bundle = new Bundle();
			bundle.putBoolean("commit_to_server_flag", false);
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, REQUEST_CODE_EDIT_GROUPS);
	}

	/**
	 * Province step: passes the UUID token as the request model and the province query path. The
	 * pick returns under REQUEST_CODE_EDIT_RESIDENCE, where a city step may follow.
	 */
	private void openResidenceSelector() {
		InputItem item = new InputItem();
		item.setTitle(getString(R.string.choose_province));
		Intent intent = new Intent(this, SelectResidenseActivity.class);
		intent.putExtra("model", MFileApplication.getInstance().getUuidToken());
		intent.putExtra("url", "basicinfo/residense/queryprovince");
		intent.putExtra("input_value_model", item);
		startActivityForResult(intent, REQUEST_CODE_EDIT_RESIDENCE);
	}


	/**
	 * The dialog uses the shared temporary directory, so onActivityResult must pass
	 * StoragePaths.tmpDir back to PhotoPicker.
	 */
	private void showAvatarDialog() {
		avatarDialog = PhotoPicker.showChooseDialog(this, 0, null, StoragePaths.tmpDir);
	}

    /* (non-Javadoc)
    * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
    */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored completely: no view changes and nothing is
		// uploaded.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Album and camera results go back to PhotoPicker with the same temporary
				// directory used to open the dialog.
				case REQUEST_CODE_EDIT_AVATAR_FROM_ALBUM:
					PhotoPicker.onPickResult(requestCode, resultCode, data, null, this, StoragePaths.tmpDir);
					break;
				case REQUEST_CODE_EDIT_AVATAR_FROM_CAMERA:
					PhotoPicker.onPickResult(requestCode, resultCode, data, null, this, StoragePaths.tmpDir);
					break;
				// Decodes the crop output at a sample size bounded by 200 for display, stores the
				// path, then starts the background upload.
				case REQUEST_CODE_EDIT_AVATAR:// 头像
					avatarView.setImageBitmap(ImageUtils.decodeSampledBitmap(PhotoPicker
							.cropOutputPath, 200));
					avatarPath = PhotoPicker.cropOutputPath;
					uploadAvatarAsync(avatarPath);
					break;
				case REQUEST_CODE_EDIT_NAME: //姓名
					nameView.setText(data.getStringExtra("value"));
					uploadCommentField("commentName",data.getStringExtra("value"));
					break;
				case REQUEST_CODE_SEX: // 性别
					sexView.setText(data.getStringExtra("value"));
					uploadCommentField("commentSex", data.getStringExtra("value"));
					break;
				// The view shows the age exactly as typed, but the server receives a birthday date
				// computed from it by DateAgeUtil.parseAgeToDate.
				case REQUEST_CODE_EDIT_AGE: // 年龄
					String ageStr = data.getStringExtra("value");
					ageView.setText(ageStr);
					String birthday = DateAgeUtil.parseAgeToDate(ageStr);
					uploadCommentField("commentBirthday", birthday);
					break;
				case REQUEST_CODE_EDIT_RESIDENCE:
					// The four municipality names from string resources are complete at province
					// level. Any other province opens a city selector for the same residence row,
					// and the upload waits for the city. Example: picking one of the four uploads
					// it at once; picking another province shows it now and uploads it later
					// joined with the city.
					List<String> specialProvinces = Arrays.asList(new String[]{getString(R.string.beijing),
							getString(R.string.shanghai),
							getString(R.string.tianjin),
							getString(R.string.chongqing)});
					String province = data.getStringExtra("value");
					residenceView.setText(province);
					if(!specialProvinces.contains(province)) {
						InputItem item = new InputItem();
						item.setTitle(getString(R.string.choose_city));
						Intent intent = new Intent(this, SelectResidenseActivity.class);
						intent.putExtra("input_value_model", item);
						// The city query is keyed by the province name through ProvinceModel, not
						// by the UUID token.
						intent.putExtra("model", new ProvinceModel(province));
						intent.putExtra("url", "basicinfo/residense/querycitybyprovincename");
						startActivityForResult(intent, REQUEST_CODE_EDIT_RESIDENCE_CITY);
					}else{
						uploadCommentField("commentResidence", data.getStringExtra("value"));
					}
					break;
				// Appends a space and the city to the province already in the view, so "Province"
				// plus "City" uploads as "Province City" after trimming.
				case REQUEST_CODE_EDIT_RESIDENCE_CITY:
					residenceView.append(" "+ data.getStringExtra("value"));
					uploadCommentField("commentResidence", residenceView.getText().toString().trim());
					break;
				case REQUEST_CODE_EDIT_CONTACT_WAY:
					contactWayView.setText(data.getStringExtra("value"));
					uploadCommentField("commentMobile", data.getStringExtra("value"));
					break;
				// This branch reads the "mobile" extra rather than "value" and only updates the
				// view; nothing is uploaded.
				case REQUEST_CODE_EDIT_MOBILE:
					String mobile = data.getStringExtra("mobile");
					contactWayView.setText(mobile);
					break;
				case REQUEST_CODE_EDIT_DIAGNOSE: // 出院诊断
					diagnoseView.setText(data.getStringExtra("value"));
					uploadCommentField("diagnosis", data.getStringExtra("value"));
					break;
				case REQUEST_CODE_EDIT_DISEASE_CONDITION: // 基本情况
					conditionView.setText(data.getStringExtra("value"));
					uploadCommentField("diseaseCondition", data.getStringExtra("value"));
					break;
				// The selected groups are only displayed here; this branch makes no upload call,
				// and groupList keeps the returned list.
				case REQUEST_CODE_EDIT_GROUPS: // 分组
					groupList = (List<GroupIdName>) data.getExtras()
							.getSerializable("choosed_group_list");
					groupView.setText(GroupNameFormatter.joinGroupIdNames(groupList));
					break;
				case REQUEST_CODE_EDIT_SICK_CASE_NUMBER: //住院号
					String sickCaseNumber = data.getStringExtra("value");
					sickCaseNumberView.setText(sickCaseNumber);
					// Keeping commentsModel in step makes the next edit prefill with this value,
					// not the one loaded at start.
					commentsModel.setSickCaseNumber(sickCaseNumber);
					uploadCommentField("sickCaseNumber", sickCaseNumber);
					break;
				case REQUEST_CODE_EDIT_SICK_BED_NUMBER: //床位号
					String sickBedNumber = data.getStringExtra("value");
					bedNumberView.setText(sickBedNumber);
					commentsModel.setSickBedNumber(sickBedNumber);
					uploadCommentField("sickBedNumber", sickBedNumber);
					break;
				case REQUEST_CODE_EDIT_COMMENTS_INFO: //随访备注
					String commentsInfo = data.getStringExtra("value");
					commentsInfoView.setText(commentsInfo);
					commentsModel.setCommentsInfo(commentsInfo);
					uploadCommentField("commentInfo", commentsInfo);
					break;
			}
		}
	}
}
