/*
 * Shows the doctor profile kept by MFileApplication and lets each row edit one field. onCreate
 * takes the model, binds the views and fills them. A row click either opens an in-place dialog
 * (name, title) or starts an editor activity with a request code. onActivityResult routes each
 * code back to update the model, save it through savePersonalInfo and refresh the matching view,
 * and hospital and department edits may then set status 1. The avatar is picked through
 * PhotoPicker, shown, and uploaded on a worker thread by AvatarUploadTask, which reports back
 * through uiHandler; package-private fields are shared with these helper classes.
 */
package com.rendator.doctor.account.accountinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.PersonalInfoApi;
import com.rendator.doctor.account.accountinfo.model.DepartOfHospitalRequestModel;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.model.UpdateAvatarUrlRequestModel;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyMNumberActivity;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.InputCommitActivity;
import com.rendator.doctor.common.activity.InputWithSearchCommitActivity;
import com.rendator.doctor.common.activity.SingleSelectWithInputCommitAct;
import com.rendator.doctor.common.model.FileUploadResponseModel;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.PageModel;
import com.rendator.doctor.common.network.DictionaryRepository;
import com.rendator.doctor.doctormanagement.EncoderActivity;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageUtils;
import com.rendator.widgets.photo.PhotoPicker;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends CustomActionBarActivity implements View.OnClickListener{
	private LinearLayout avatarRow, nameRow, qrCodeRow, hospitalRow, departmentRow, titleRow,
			expertiseRow, briefIntroRow, mNumberRow;
	private ImageView avatarImage;
	TextView nameLabel;
	private TextView hospitalLabel, departmentLabel;
	TextView titleLabel;
	TextView nameValue;
	private TextView hospitalValue;
	private TextView departmentValue;
	TextView titleValue;
	private TextView expertiseValue, briefIntroValue, inviterNameValue;
	private TextView tipsView;
	private View tipsDivider;
	private TextView mNumberValue;
	
    AlertDialog titleDialog;
    private ListView titleListView;
    
    /**
     * Taken from MFileApplication in loadPersonalModel; result handling compares new values
     * against it before saving.
     */
    PersonalModel personalModel;
    /**
     * TitleItemClickListener indexes into this list by clicked position, so it must match what the
     * dialog's adapter shows.
     */
    List<String> titleOptions = new ArrayList<String>(); 
    /**
     * Index of the last picked title; -1 until TitleItemClickListener sets it.
     */
    int selectedTitleIndex = -1;
     
    /**
     * Also called by TitleItemClickListener for title updates.
     */
    PersonalInfoApi personalInfoService;
    /**
     * Written by AvatarUploadTask on its worker thread before it posts its result message.
     */
    FileUploadResponseModel avatarUploadResponse;
	/**
	 * Receives AvatarUploadTask's 1 or 2 messages; created in onCreate, before any upload can
	 * start.
	 */
	Handler uiHandler;
	
	/**
	 * One Runnable reused for every upload; each call to uploadAvatar runs it on a new Thread.
	 */
	private final Runnable avatarUploadTask = new AvatarUploadTask(this);

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.account_accountlinfo_personalinfo_main);	
		super.onCreate(savedInstanceState);	
		
		//set ActionBar name
		defineActionBar(getResources().getString(
				R.string.title_personal_info), 1);
				
		personalInfoService = new PersonalInfoApi(this);
        uiHandler = new UploadHandler(this);
		
		// The model must be loaded before refreshProfileViews reads it, and findViews must run
		// before refreshing and binding listeners, which both dereference the view fields.
		loadPersonalModel(); 
		
		findViews();
		
		
		refreshProfileViews();
        bindClickListeners();
    }
	
	private void bindClickListeners() {		
		avatarRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		qrCodeRow.setOnClickListener(this);
		hospitalRow.setOnClickListener(this);
		departmentRow.setOnClickListener(this);
		titleRow.setOnClickListener(this);
		expertiseRow.setOnClickListener(this);
		briefIntroRow.setOnClickListener(this);
		mNumberRow.setOnClickListener(this);
	}

	private void refreshProfileViews() {
		ImageCache.getInstance().displayThumb(personalModel.getAvatar(), avatarImage);
        
		nameValue.setText(personalModel.getRealName());
		hospitalValue.setText(personalModel.getHospital());
		departmentValue.setText(personalModel.getDepartment());
		titleValue.setText(personalModel.getTitle());
		expertiseValue.setText(personalModel.getExpertise());
		briefIntroValue.setText(personalModel.getBriefIntro());

		refreshMNumber();
        refreshRequiredTips();
	}

	private void refreshMNumber() {
		// Reads the application's model, not the personalModel field. With no user name only a
		// hint is set, in the hint color; otherwise the user name fills the text.
		PersonalModel personalModel = MFileApplication.getInstance().getPersonalModel();
		if (personalModel.noUserName()) {
			mNumberValue
					.setHintTextColor(getResources().getColor(
							R.color.common_item_hint));
			mNumberValue.setHint(getString(R.string.account_accountsetting_hint_of_Mnumber_empty));
		} else {
			mNumberValue.setText(personalModel.getUserName());
		}
	}
	
	private void loadPersonalModel() {
		PersonalModel personalModelFromApplication = MFileApplication
				.getInstance().getPersonalModel();
		personalModel = personalModelFromApplication;
	}
	
	private void findViews() {
		avatarRow = (LinearLayout)findViewById(R.id.ll_avatar);
		nameRow = (LinearLayout)findViewById(R.id.ll_name);
		qrCodeRow = (LinearLayout)findViewById(R.id.ll_qrcode);
		hospitalRow = (LinearLayout)findViewById(R.id.ll_hospital);
		departmentRow = (LinearLayout)findViewById(R.id.ll_department);
		titleRow = (LinearLayout)findViewById(R.id.ll_title);
		expertiseRow = (LinearLayout)findViewById(R.id.ll_expertise);
		briefIntroRow = (LinearLayout)findViewById(R.id.ll_briefintro);
		mNumberRow = (LinearLayout) findViewById(R.id.ll_m_number);
		nameLabel = ((TextView)findViewById(R.id.tv_name));
		hospitalLabel = ((TextView)findViewById(R.id.tv_hospital));
		departmentLabel = ((TextView)findViewById(R.id.tv_department));
		titleLabel = ((TextView)findViewById(R.id.tv_title));
		
		avatarImage = (ImageView)findViewById(R.id.iv_avatar);
		nameValue = (TextView)findViewById(R.id.tv_name_value);
		hospitalValue = (TextView)findViewById(R.id.tv_hospital_value);
		departmentValue = (TextView)findViewById(R.id.tv_department_value);
		titleValue = (TextView)findViewById(R.id.tv_title_value);
		expertiseValue = (TextView)findViewById(R.id.tv_expertise);
		briefIntroValue = (TextView)findViewById(R.id.tv_brief_intro);
		inviterNameValue = (TextView) findViewById(R.id.tv_inviter_name);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsDivider = findViewById(R.id.divider_of_tips);
        mNumberValue = (TextView) findViewById(R.id.tv_m_number_value);
	}

	private void refreshRequiredTips() {
		// Tips and their divider show while the model cannot yet become normal status and are
		// hidden once it can.
		if (!personalModel.canBecomeNormalStatus()) {
			tipsView.setVisibility(View.VISIBLE);
			tipsDivider.setVisibility(View.VISIBLE);
			showRequiredTips();
		} else {
			tipsView.setVisibility(View.GONE);
			tipsDivider.setVisibility(View.GONE);
		}
	}
	private void showRequiredTips() {
		String requiredTips = getString(R.string.tips_personal_info_required_fields);
		SpannableStringBuilder styled = new SpannableStringBuilder(
				requiredTips);
		// Only the first '*' in the tips string is colored; the string must contain one, since
		// indexOf would return -1 and setSpan rejects a negative start.
		styled.setSpan(
				new ForegroundColorSpan(
						getResources().getColor(R.color.required_flag)),
				requiredTips.indexOf("*"),
				requiredTips.indexOf("*") + "*".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tipsView.setText(styled);
	}

	/**
	 * Checks the application's model; when it qualifies, sets status 1, saves it and hides the
	 * tips. Called after hospital and department edits, and does nothing while the check fails.
	 */
	final void markNormalStatus() {
		PersonalModel personalModel = MFileApplication.getInstance()
				.getPersonalModel();
		if (personalModel.canBecomeNormalStatus()) {
			MFileApplication.getInstance().getPersonalModel().setStatus(1);
			MFileApplication.getInstance().savePersonalInfo(personalModel);
			tipsView.setVisibility(View.GONE);
			tipsDivider.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
			// Logs the new orientation under the tag 'mdangan' before passing the change on.
			Log.e("mdangan", String.valueOf(newConfig.orientation));
			super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 重写ActivityForResult方法
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data);
	}

	private void handleActivityResult(int activityRequestCode,
			int activityResultCode, Intent intent) {
		// Codes from 1101 up belong to the photo picker and are handled even with a null intent;
		// lower codes are this screen's editors and need an intent.
		if (intent == null && activityRequestCode < 1101) {
			return;
		}

		String value = "";
		if (activityResultCode == Activity.RESULT_OK) {
			// Every lower code with RESULT_OK reads 'value' from the extras, so those results must
			// carry extras even where the value is unused, as for codes 0 and 6.
			if (activityRequestCode < 1101) {
				value = intent.getExtras().getString("value");
			}

			switch (activityRequestCode) {
			case 0: {
				// Code 0 shows the inviter's real name from the serialized 'inviter_model' extra.
				SearchInviterResponseModel inviter = (SearchInviterResponseModel) intent
						.getSerializableExtra("inviter_model");
				inviterNameValue.setText(inviter.getRealName());
				break;
			}
			case 1: {
				// Empty or unchanged values are ignored. Example: current hospital 'A', result 'B'
				// sets, saves and shows 'B'; result 'A' or '' changes nothing, but
				// markNormalStatus still runs.
				if (!value.equals(personalModel.getHospital())
						&& !value.equals("")) {
					personalModel.setHospital(value);
					MFileApplication.getInstance().savePersonalInfo(
							personalModel);
					hospitalValue.setText(value);
				}
				markNormalStatus();
				break;
			}

			case 2: {
				// Same rule as the hospital case, for the department returned under request code
				// 2.
				if (!value.equals(personalModel.getDepartment())
						&& !value.equals("")) {
					personalModel.setDepartment(value);
					MFileApplication.getInstance().savePersonalInfo(
							personalModel);
					departmentValue.setText(value);
				}
				markNormalStatus();
				break;
			}

			// Sets the value on the application's model, saves it and updates the view. No status
			// check follows in this case.
			case 4: {
				if (!value.equals(personalModel.getExpertise())
						&& !value.equals("")) {
					MFileApplication.getInstance().getPersonalModel()
							.setExpertise(value);
					MFileApplication.getInstance().savePersonalInfo(
							MFileApplication.getInstance().getPersonalModel());
					expertiseValue.setText(value);
				}
				break;
			}
			case 5: {
				// Compares against the personalModel field but writes through the application's
				// model, and calls markNormalStatus nowhere.
				if (!value.equals(personalModel.getBriefIntro())
						&& !value.equals("")) {
					MFileApplication.getInstance().getPersonalModel()
							.setBriefIntro(value);
					MFileApplication.getInstance().savePersonalInfo(
							MFileApplication.getInstance().getPersonalModel());
					briefIntroValue.setText(value);
				}
				break;

			}
			// 选择头像
			case 1101:
			// Both picker codes are handed to PhotoPicker.onPickResult along with the temp
			// directory.
			case 1102:
				PhotoPicker.onPickResult(activityRequestCode,
						activityResultCode, intent, null, this,
						StoragePaths.tmpDir);
				break;
			case 1106:
				// The cropped image is shown right away, before the upload result is known, and
				// then the same file is uploaded.
				avatarImage.setImageBitmap(ImageUtils.decodeSampledBitmap(
                        PhotoPicker.cropOutputPath, 200));
				uploadAvatar(PhotoPicker.cropOutputPath);
				break;
			case 6:
				// Code 6 comes back from ModifyMNumberActivity; only the M number row is
				// refreshed.
				refreshMNumber();
				break;
			}
		}
	}
	
	private void showEditDialog(View v, String editHint, String title) {
		// Prefills the real name with the cursor after it, or shows editHint when the name is
		// empty; the title argument only sets the dialog heading.
		EditText et = (EditText)v.findViewById(R.id.edit_info);
		et.setInputType(InputType.TYPE_CLASS_TEXT);
		
		((TextView)v.findViewById(R.id.tv_title)).setText(title);
		if (TextUtils.isEmpty(personalModel.getRealName())) {
			et.setHint(editHint);
		} else {
			et.setText(personalModel.getRealName());
			et.setSelection(personalModel.getRealName().length());
		}
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(PersonalInfoActivity.this)
	    .setView(v);
		
		addOkButton(dialog, et);
		
		// Both buttons go on the same builder, and the dialog is created and shown in one step.
		addCancelButton(dialog).create().show();
	    
	    // Posted on the EditText with a 200 ms delay so it runs after the dialog has been shown.
	    et.postDelayed(new ShowKeyboardTask(this, et), 200);
	}

	private AlertDialog.Builder addCancelButton(AlertDialog.Builder dialog) {
		return dialog.setNegativeButton(
				getString(R.string.personal_cancal),
				new DismissDialogClickListener(this));
	}

	private AlertDialog.Builder addOkButton(AlertDialog.Builder dialog, EditText et) {
		return dialog.setPositiveButton(
						getString(R.string.personal_ok),
						new NameDialogClickListener(this, et));
	}
	
	private void openMNumberEditor() {	
		// Request code 6 routes the result to refreshMNumber.
		startActivityForResult(new Intent(this, ModifyMNumberActivity.class), 6);
	}
	
	private void uploadAvatar(String path) {
		// mfileUploadProgress comes from the base class; the worker thread reports back through
		// uiHandler.
		mfileUploadProgress.show();
		new Thread(avatarUploadTask).start();
	}

	/**
	 * Sends the avatar URL with the application's UUID token; AvatarUpdateCallback handles the
	 * reply.
	 */
	public void updateAvatarUrl(String url) {
		UpdateAvatarUrlRequestModel updateAvatarUrlRequest = new UpdateAvatarUrlRequestModel(
				url);
		updateAvatarUrlRequest.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		personalInfoService.updateAvatarUrl(updateAvatarUrlRequest,
				new AvatarUpdateCallback(this));
	}

	final SpannableStringBuilder buildRequiredLabel(String originalLabel) {
		// Appends '*' and colors from the first '*' to the end. Example: 'Name' becomes 'Name*'
		// with the span from 4 to 5; a label already holding '*' at index 2 would be colored from
		// 2 onward.
		String requiredTips = originalLabel + "*";
		SpannableStringBuilder styled = new SpannableStringBuilder(requiredTips);
		styled.setSpan(
				new ForegroundColorSpan(
						getResources().getColor(R.color.required_flag)),
				requiredTips.indexOf("*"),
				requiredTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return styled;
	}
	
	//region click operations
	@Override
	public void onClick(View v) {
		//start input activity
		switch (v.getId()) {
		case R.id.ll_avatar://照相
			// Opens PhotoPicker's chooser dialog with the shared temp directory.
			PhotoPicker.showChooseDialog(this, 0, null,
					StoragePaths.tmpDir);
			break;
		case R.id.ll_name:
			LayoutInflater factory = getLayoutInflater();
			// Name editing uses an in-place dialog rather than an editor activity, so no request
			// code is involved.
			final View dialogView = factory.inflate(R.layout.account_accountinfo_personalinfo_dialog_input, null);
			showEditDialog(dialogView, getString(R.string.personal_name_input), getString(R.string.personal_name));
			break;
		case R.id.ll_qrcode:
			openQrCode();
			break;
		case R.id.ll_m_number:
			openMNumberEditor();
			break;
		case R.id.ll_hospital:
			openHospitalPicker();
			break;
		case R.id.ll_department:
			openDepartmentPicker();
			break;
		case R.id.ll_title:
			showTitleDialog();
			break;
		case R.id.ll_expertise:
			openExpertiseEditor();
			break;
		case R.id.ll_briefintro:
			openBriefIntroEditor();
			break;
		}
		
	}

	private void openQrCode() {
        startActivity(new Intent(this, EncoderActivity.class));		
	}

	private void showTitleDialog() {
		// Titles come from the dictionary key 'doctorTitle'; if it returns none, four built-in
		// titles are appended to that same list.
		titleOptions = loadDoctorTitles();
		if (titleOptions.size() == 0) {
			fillDefaultTitles();
		}

		LayoutInflater factory = getLayoutInflater();
		final View dialogView = factory.inflate(
				R.layout.common_dialog_with_listview, null);

		TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
		titleListView = (ListView) dialogView.findViewById(R.id.listview);
		title.setText(getString(R.string.personal_title_choose));
		titleListView.setAdapter(new StringListAdapter(this, titleOptions));
		// Shown before sizing because sizeTitleDialog changes the window attributes of the live
		// dialog.
		titleDialog = new AlertDialog.Builder(this).setView(dialogView).show();
		
		sizeTitleDialog();

		titleListView.setOnItemClickListener(new TitleItemClickListener(this));		
	}

	private void sizeTitleDialog() {
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams paramss = titleDialog.getWindow().getAttributes();
		// Width is 60% of the display width, e.g. 1080 px gives 648 px; the height is left
		// unchanged.
		paramss.width = (int) (display.getWidth() * 0.6);
		titleDialog.getWindow().setAttributes(paramss);
	}

	private void fillDefaultTitles() {
		titleOptions.add("主任医师");
		titleOptions.add("副主任医师");
		titleOptions.add("主治医师");
		titleOptions.add("住院医师");
	}
	
	private List<String> loadDoctorTitles() {
		return new DictionaryRepository(this).getStringListByKey("doctorTitle");
	}

	   private void openDepartmentPicker() {
	        // Hospital may be null or empty, in which case the department request model gets an
	        // empty hospital name. Both branches pass the same two endpoints, query first and
	        // modify second.
	        String hospitalName = personalModel.getHospital();
	        Intent intent = new Intent(getApplicationContext(),
	                SingleSelectWithInputCommitAct.class);

	        intent.putExtra("input_value_model", buildDepartmentItem());		        

	       	        
	        // The UUID token is serialized to JSON with Gson and passed as 'json_string'; each
	        // editor below does the same.
	        String json_string = new Gson().toJson(MFileApplication.getInstance().getUuidToken());
	        intent.putExtra("json_string", json_string);

	        if (hospitalName == null || hospitalName.length() == 0) {
	            ArrayList<String> list = new ArrayList<String>();
	            list.add("basicinfo/department/querybyhospitalname");
	            list.add("user/doctor/personalinfo/modify");

	            intent.putExtra("url", list);
	            intent.putExtra("model", new DepartOfHospitalRequestModel(""));
	        } else {
	            ArrayList<String> list = new ArrayList<String>();
	            list.add("basicinfo/department/querybyhospitalname");
	            list.add("user/doctor/personalinfo/modify");
	            intent.putExtra("url", list);
	            intent.putExtra("model", new DepartOfHospitalRequestModel(hospitalName));
	        }

	        // Request code 2 sends the result to the department case in handleActivityResult.
	        startActivityForResult(intent, 2);
	    }

	   private void openBriefIntroEditor() {
	        InputItem inputItem = buildBriefIntroItem();

	        Intent intent = new Intent(getApplicationContext(), InputCommitActivity.class);
	        intent.putExtra("input_value_model", inputItem);
	        intent.putExtra("url", "user/doctor/personalinfo/modify");
	        String json_string = new Gson().toJson(MFileApplication.getInstance().getUuidToken());
	        intent.putExtra("json_string", json_string);
	        // Request code 5 lands in the brief-intro case.
	        startActivityForResult(intent, 5);
	    }

	   private void openExpertiseEditor() {
	        InputItem inputItem = buildExpertiseItem();

	        Intent intent = new Intent(getApplicationContext(), InputCommitActivity.class);
	        intent.putExtra("input_value_model", inputItem);
	        intent.putExtra("url", "user/doctor/personalinfo/modify");
	        String json_string = new Gson().toJson(MFileApplication.getInstance().getUuidToken());
	        intent.putExtra("json_string", json_string);
	        // Request code 4 lands in the expertise case.
	        startActivityForResult(intent, 4);
	    }

	   private com.rendator.doctor.common.model.InputItem buildBriefIntroItem() {
	        InputItem item = new InputItem();
	        item.setTitle(getString(R.string.personal_briefinfo_modify));
	        item.setKey("briefIntro");
	        // The current value is the editor's default; if it comes back unchanged,
	        // handleActivityResult skips it.
	        item.setDefaultValue(personalModel.getBriefIntro());
	        item.setHintValue(getString(R.string.please_input)+getString(R.string.personal_brief_info));
	        return item;
	    }

	   private InputItem buildExpertiseItem() {
	        InputItem item = new InputItem();
	        item.setTitle(getString(R.string.personal_expertise_modify));
	        item.setKey("expertise");
	        item.setDefaultValue(personalModel.getExpertise());
	        item.setHintValue(getString(R.string.please_input)+getString(R.string.personal_expertise));
	        return item;
	    }

	   private InputItem buildDepartmentItem() {
	        InputItem item = new InputItem();
	        item.setTitle(getString(R.string.personal_department_choose));
	        item.setKey("department");
	        item.setDefaultValue(personalModel.getDepartment());
	        item.setHintValue(getString(R.string.please_input)+getString(R.string.department_hint));
	        return item;
	    }
	   private void openHospitalPicker() {
	        Intent intent = new Intent(getApplicationContext(), InputWithSearchCommitActivity.class);
	        ArrayList<String> list = buildHospitalUrls();

	        intent.putExtra("input_value_model", buildHospitalItem());
	        intent.putExtra("url", list);

	        String json_string = new Gson().toJson(MFileApplication.getInstance().getUuidToken());
	        intent.putExtra("json_string", json_string);

	        intent.putExtra("model", new PageModel("0", "10"));

	        // Request code 1 routes to the hospital case, which also runs markNormalStatus.
	        startActivityForResult(intent, 1);
	    }

	   private ArrayList<String> buildHospitalUrls() {
	        ArrayList<String> list = new ArrayList<String>();
	        list.add("basicinfo/hospital/query");
	        list.add("user/doctor/personalinfo/modify");
	        return list;
	    }

	   private InputItem buildHospitalItem() {
	        InputItem item = new InputItem();
	        item.setTitle(getString(R.string.personal_hospital_choose));
	        item.setKey("hospital");
	        item.setDefaultValue(personalModel.getHospital());
	        item.setHintValue(getString(R.string.please_input)+getString(R.string.hospital_hint));
	        item.setHeaderPrompt(getString(R.string.personal_hospital_choose_prompt));
	        // replace swaps every 'x' in the no-result text for the hospital-choice label.
	        item.setEmptyPrompt(getString(R.string.archive_item_search_no_result)
	        		.replace("x", getString(R.string.personal_hospital_choose)));
	        return item;
	    }
	   
	   @Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including returns from the editors, so a label gains a red '*'
		// while its value is empty. The name, hospital and department labels go back to plain text
		// once they are filled.
		if (TextUtils.isEmpty(nameValue.getText().toString())) {
			SpannableStringBuilder label = buildRequiredLabel(getString(R.string.personal_name));
			nameLabel.setText(label);
		} else {
			nameLabel.setText(getString(R.string.personal_name));
		}

		if (TextUtils.isEmpty(hospitalValue.getText().toString())) {
			SpannableStringBuilder label = buildRequiredLabel(getString(R.string.personal_hospital));
			hospitalLabel.setText(label);
		} else {
			hospitalLabel.setText(getString(R.string.personal_hospital));
		}

		if (TextUtils.isEmpty(departmentValue.getText().toString())) {
			SpannableStringBuilder label = buildRequiredLabel(getString(R.string.personal_department));
			departmentLabel.setText(label);
		} else {
			departmentLabel.setText(getString(R.string.personal_department));
		}

		if (TextUtils.isEmpty(titleValue.getText().toString())) {
			SpannableStringBuilder label = buildRequiredLabel(getString(R.string.personal_title));
			titleLabel.setText(label);
		}
	}
	
	
}
