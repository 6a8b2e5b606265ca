/*
 * Builds the form for creating a patient record and uploads it to the server. Name and mobile are
 * typed in directly. The other rows start hidden, and each row, once shown, opens a child activity
 * under its own request code (1001 to 1010); onActivityResult writes the returned "value" extra
 * back into the matching TextView. Submitting checks the name, asks through a two-button dialog
 * when a mobile number is present, and then submitPatient builds a PatientAddRequestModel from the
 * current text of every field. That request is handed to PatientRelationManager.createPatient,
 * with CreatePetUploadCallback receiving the outcome. The SMS flag, the chosen groups and the last
 * built request are the state shared between these steps.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.common.activity.SingleSelectDialogAct;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.util.DateAgeUtil;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.ProvinceModel;
import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;

import java.util.Arrays;
import java.util.List;

public class CreatePetPatientActivity extends CustomActionBarActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Copied into the request by buildPatientRequest. It is forced to 0 when no mobile is entered;
     * because it is package-private, other classes in this package, such as the dialog listeners,
     * can set it before submitting.
     */
    int sendSmsFlag = 0;
    /**
     * Created lazily on the first submit that has a mobile number, then reshown as the same
     * instance on later submits.
     */
    AlertDialog confirmDialog;
    /**
     * findViews, hideOptionalFields and setClickListeners need the content view to be set first,
     * so setContentView must stay ahead of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_pet_patient);
        defineActionBar(getString(R.string.create_patient), 1);
        // findViews must run first: the next two calls dereference the view fields and would throw
        // NullPointerException if they were still null.
        findViews();
        hideOptionalFields();
        setClickListeners();
    }

    /**
     * The options come from the local R.array.array_sex resource, and
     * setNeedLoadListFromServer(false) keeps the picker from fetching a list. The chosen entry
     * comes back as "value" under the caller's request code (1001).
     */
    private void showSexPicker(int requestCode) {
        Intent pickerIntent = new Intent(this, SingleSelectDialogAct.class);
        InputItem inputItem = new InputItem();
        String[] sexArray = getResources().getStringArray(R.array.array_sex);
        List<String> sexNameList = Arrays.asList(sexArray);
        inputItem.setTitle(getString(R.string.text_sex));
        inputItem.setList(sexNameList);
        inputItem.setNeedLoadListFromServer(false);
        pickerIntent.putExtra("input_value_model", inputItem);
        startActivityForResult(pickerIntent, requestCode);
    }

    /**
     * Used for age, diagnosis and base condition. Only request code 1002 (age) gets a numeric,
     * signed input type; every other code keeps whatever input type InputItem defaults to. Note
     * the argument order is title then default, the reverse of startInputWithDefault.
     */
    private void startInput(int requestCode, String title, String defaultValue) {
        Intent inputIntent = new Intent(this, InputAct.class);
        InputItem inputItem = new InputItem();
        inputItem.setTitle(title);
        inputItem.setDefaultValue(defaultValue);
        switch (requestCode) {
            case 1002:
                inputItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
        }
        inputIntent.putExtra("input_value_model", inputItem);
        startActivityForResult(inputIntent, requestCode);
    }

    /**
     * Same launch as startInput but with no input-type switch and with the default value before
     * the title.
     */
    private void startInputWithDefault(int requestCode, String defaultValue, String title) {
        Intent inputIntent = new Intent(this, InputAct.class);
        InputItem inputItem = new InputItem();
        inputItem.setDefaultValue(defaultValue);
        inputItem.setTitle(title);
        inputIntent.putExtra("input_value_model", inputItem);
        startActivityForResult(inputIntent, requestCode);
    }

    /**
     * Second stage of residence picking: the province name travels in a ProvinceModel under
     * "model" together with the city query path. The result returns under 1007 and is appended to
     * the province text.
     */
    private void startCityPicker(String provinceName) {
        InputItem inputItem = new InputItem();
        inputItem.setTitle(getString(R.string.choose_city));
        Intent inputIntent = new Intent(this, SelectResidenseActivity.class);
        inputIntent.putExtra("input_value_model", inputItem);
        inputIntent.putExtra("model", new ProvinceModel(provinceName));
        inputIntent.putExtra("url", "basicinfo/residense/querycitybyprovincename");
        startActivityForResult(inputIntent, 1007);
    }

    /**
     * The initial form shows only the name and mobile rows and the show-all text; showAllFields
     * undoes this.
     */
    private void hideOptionalFields() {
        sexLayout.setVisibility(View.GONE);
        ageLayout.setVisibility(View.GONE);
        residenceLayout.setVisibility(View.GONE);
        diagnoseLayout.setVisibility(View.GONE);
        baseConditionLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        sickCaseNumberLayout.setVisibility(View.GONE);
        bedNumberLayout.setVisibility(View.GONE);
        commentsInfoLayout.setVisibility(View.GONE);
        sectionDivider.setVisibility(View.GONE);
    }

    /**
     * Every row routes to onClick by view id. The two edit fields get the focus listener instead,
     * which toggles their hints.
     */
    private void setClickListeners() {
        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        residenceLayout.setOnClickListener(this);
        diagnoseLayout.setOnClickListener(this);
        baseConditionLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        sickCaseNumberLayout.setOnClickListener(this);
        bedNumberLayout.setOnClickListener(this);
        commentsInfoLayout.setOnClickListener(this);
        showAllText.setOnClickListener(this);

        nameEdit.setOnFocusChangeListener(this);
        mobileEdit.setOnFocusChangeListener(this);
    }

    /**
     * Clickable row containers, hidden until the show-all text is tapped.
     */
    private LinearLayout sexLayout, ageLayout, residenceLayout, diagnoseLayout, baseConditionLayout, groupLayout,
            sickCaseNumberLayout, bedNumberLayout, commentsInfoLayout;
    private TextView groupText;
    private View sectionDivider;

    private EditText nameEdit;
    private TextView sexText;
    private TextView ageText;
    private EditText mobileEdit;
    private TextView residenceText;
    private TextView diagnoseText;
    private TextView baseConditionText;
    private TextView sickCaseNumberText;
    private TextView bedNumberText;
    private TextView commentsInfoText;
    private TextView showAllText;

    /**
     * Stays null until the group picker returns OK under 1005, and is passed into the request
     * unchanged.
     */
    private List<GroupIdName> selectedGroups;
    /**
     * Rebuilt from the form on every submitPatient call.
     */
    private PatientAddRequestModel patientRequest;

    private void findViews() {
        sexLayout = (LinearLayout) findViewById(R.id.ll_sex);
        ageLayout = (LinearLayout) findViewById(R.id.ll_age);
        residenceLayout = (LinearLayout) findViewById(R.id.ll_residence);
        diagnoseLayout = (LinearLayout) findViewById(R.id.ll_diagnose);
        baseConditionLayout = (LinearLayout) findViewById(R.id.ll_base_condition);
        groupLayout = (LinearLayout) findViewById(R.id.ll_group);
        sickCaseNumberLayout = (LinearLayout) findViewById(R.id.ll_sick_case_number);
        bedNumberLayout = (LinearLayout) findViewById(R.id.ll_bed_number);
        commentsInfoLayout = (LinearLayout) findViewById(R.id.ll_comments_info);

        nameEdit = (EditText) findViewById(R.id.et_name);
        sexText = (TextView) findViewById(R.id.tv_sex);
        ageText = (TextView) findViewById(R.id.tv_age);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        residenceText = (TextView) findViewById(R.id.tv_residence);
        diagnoseText = (TextView) findViewById(R.id.tv_diagnose);
        baseConditionText = (TextView) findViewById(R.id.tv_base_condition);
        groupText = (TextView) findViewById(R.id.tv_group);
        sickCaseNumberText = (TextView) findViewById(R.id.tv_sick_case_number);
        bedNumberText = (TextView) findViewById(R.id.tv_bed_number);
        commentsInfoText = (TextView) findViewById(R.id.tv_comments_info);
        sectionDivider = findViewById(R.id.section_divider);

        showAllText = (TextView) findViewById(R.id.tv_show_all);
    }

    /**
     * Called just before the show-all text is hidden, using that view's window token.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(showAllText.getWindowToken(), 0);
    }

    /**
     * First stage of residence picking: the uuid token is passed under "model" with the province
     * query path. The result returns under 1006, which may chain into startCityPicker.
     */
    private void startProvincePicker() {
        InputItem inputItem = new InputItem();
        inputItem.setTitle(getString(R.string.choose_province));
        Intent inputIntent = new Intent(this, SelectResidenseActivity.class);
        inputIntent.putExtra("model", MFileApplication.getInstance().getUuidToken());
        inputIntent.putExtra("url", "basicinfo/residense/queryprovince");
        inputIntent.putExtra("input_value_model", inputItem);
        startActivityForResult(inputIntent, 1006);
    }

    /**
     * The extras carry entry_activity 6 and commit_to_server_flag false. The chosen list comes
     * back in the result bundle under "choosed_group_list" for request code 1005.
     */
    private void startGroupPicker() {
        Intent groupsIntent = new Intent(this, EditPatientGroupsActivity.class);
        groupsIntent.putExtra("entry_activity", 6);
        Bundle bundle = new Bundle();
        bundle.putBoolean("commit_to_server_flag", false);
        groupsIntent.putExtras(bundle);
        startActivityForResult(groupsIntent, 1005);
    }

    /**
     * The next three launchers prefill the input with the row's current trimmed text, so reopening
     * a row edits the value already there.
     */
    private void startSickCaseNumberInput() {
        String defaultValue = sickCaseNumberText.getText().toString().trim();
        startInputWithDefault(1009, defaultValue, getString(R.string.sick_case_number));
    }

    private void startBedNumberInput() {
        String defaultValue = bedNumberText.getText().toString().trim();
        startInputWithDefault(1010, defaultValue, getString(R.string.sick_bed_number));
    }

    private void startCommentsInput() {
        String defaultValue = commentsInfoText.getText().toString().trim();
        startInputWithDefault(1008, defaultValue, getString(R.string.comments_info));
    }

    /**
     * The expansion is one-way: the show-all text ends up GONE, so nothing on this screen
     * collapses the rows again.
     */
    private void showAllFields() {
        sexLayout.setVisibility(View.VISIBLE);
        ageLayout.setVisibility(View.VISIBLE);
        residenceLayout.setVisibility(View.VISIBLE);
        diagnoseLayout.setVisibility(View.VISIBLE);
        baseConditionLayout.setVisibility(View.VISIBLE);
        groupLayout.setVisibility(View.VISIBLE);
        sickCaseNumberLayout.setVisibility(View.VISIBLE);
        bedNumberLayout.setVisibility(View.VISIBLE);
        commentsInfoLayout.setVisibility(View.VISIBLE);
        showAllText.setVisibility(View.VISIBLE);
        sectionDivider.setVisibility(View.VISIBLE);
        showAllText.setVisibility(View.GONE);
    }

    /**
     * The button labels are entries 0 and 1 of R.array.tips_sure_or_not, and both listeners
     * receive this activity so they can act on it.
     */
    private void showSendMessageDialog() {
        confirmDialog = DialogUtils.showTitledTwoButtonDialog(this, getString(R.string.prompt), getString(R.string.create_patient_send_message_prompt),
                getResources().getStringArray(R.array.tips_sure_or_not)[0], getResources().getStringArray(R.array.tips_sure_or_not)[1],
                new CreatePetYesListener(this), new CreatePetNoListener(this));
    }

    /**
     * Package-private and final, so helper classes in this package can trigger it. It always
     * snapshots the current form before uploading, so edits made after a failed attempt are picked
     * up on the next try.
     */
    final void submitPatient() {
        patientRequest = buildPatientRequest();
        uploadPatient();
    }

    /**
     * The progress indicator is shown before the asynchronous create call; the outcome, and with
     * it the next step, is handled by CreatePetUploadCallback.
     */
    private void uploadPatient() {
        PatientRelationManager patientRelationManager = new PatientRelationManager(this);
        mfileUploadProgress.show();
        patientRelationManager.createPatient(patientRequest, new CreatePetUploadCallback(this));
    }

    /**
     * Fields the user never filled are sent as empty strings. Age is the one exception: a birthday
     * is set only when the age text is non-empty, and it is derived by DateAgeUtil.parseAgeToDate.
     * The groups may be null if none were picked.
     */
    private PatientAddRequestModel buildPatientRequest() {
        String mobile = mobileEdit.getText().toString().trim();
        String patientName = nameEdit.getText().toString().trim();
        String patientSex = sexText.getText().toString().trim();
        String patientAge = ageText.getText().toString().trim();
        String patientResidense = residenceText.getText().toString().trim();
        String diagnosis = diagnoseText.getText().toString().trim();
        String baseCondition = baseConditionText.getText().toString().trim();
        String sickCaseNumber = sickCaseNumberText.getText().toString().trim();
        String sickBedNumber = bedNumberText.getText().toString().trim();
        String comment = commentsInfoText.getText().toString().trim();

        PatientAddRequestModel patientRequest = new PatientAddRequestModel();
        patientRequest.setUuidToken(MFileApplication.getInstance().getUuidToken());
        if (!TextUtils.isEmpty(patientAge)) {
            patientRequest.setCommentBirthday(DateAgeUtil.parseAgeToDate(patientAge));
        }
        patientRequest.setMobile(mobile);
        patientRequest.setCommentResidence(patientResidense);
        patientRequest.setDiagnosis(diagnosis);
        patientRequest.setDiseaseCondition(baseCondition);
        patientRequest.setCommentInfo(comment);
        patientRequest.setCommentName(patientName);
        patientRequest.setSickCaseNumber(sickCaseNumber);
        patientRequest.setSickBedNumber(sickBedNumber);
        patientRequest.setCommentSex(patientSex);
        patientRequest.setGroups(selectedGroups);
        patientRequest.setSendSmsFlag(sendSmsFlag);
        return patientRequest;
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker leaves the row unchanged.
     * Every case except 1005 reads the "value" string extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    String age = data.getStringExtra("value");
                    ageText.setText(age);
                    break;
                case 1003:
                    String diagnosis = data.getStringExtra("value");
                    diagnoseText.setText(diagnosis);
                    break;
                case 1001:
                    String sex = data.getStringExtra("value");
                    sexText.setText(sex);
                    break;
                case 1004:
                    String baseCondition = data.getStringExtra("value");
                    baseConditionText.setText(baseCondition);
                    break;
                // Groups come back as a serializable list rather than a "value" string; the list
                // is kept for the request and shown as text formatted by GroupNameFormatter.
                case 1005:
                    Bundle bundle = data.getExtras();
                    selectedGroups = (List<GroupIdName>) bundle.getSerializable("choosed_group_list");
                    groupText.setText(GroupNameFormatter.joinGroupIdNames(selectedGroups));
                    break;
                case 1006:
                    // The province is written first so that a municipality is already complete.
                    // For any other province, e.g. P, the text reads "P" until the city picker
                    // returns C, giving "P C".
                    List<String> municipalityNames = Arrays.asList(getString(R.string.beijing), getString(R.string.shanghai), getString(R.string.tianjin), getString(R.string.chongqing));
                    String province = data.getStringExtra("value");
                    residenceText.setText(province);
                    // Municipalities have no city level to pick
                    if (!municipalityNames.contains(province)) {
                        startCityPicker(province);
                    }
                    break;
                // Appends after a space, which relies on case 1006 having set the province text
                // just before.
                case 1007:
                    String city = data.getStringExtra("value");
                    residenceText.append(" " + city);
                    break;
                case 1008:
                    String comments = data.getStringExtra("value");
                    commentsInfoText.setText(comments);
                    break;
                case 1009:
                    String caseNumber = data.getStringExtra("value");
                    sickCaseNumberText.setText(caseNumber);
                    break;
                case 1010:
                    String bedNumber = data.getStringExtra("value");
                    bedNumberText.setText(bedNumber);
                    break;
            }
        }
    }

    /**
     * Age, diagnosis and base condition pass their current untrimmed text as the default, while
     * the last three rows use trimmed text through their own launchers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sex:
                showSexPicker(1001);
                break;
            case R.id.ll_age:
                startInput(1002, getString(R.string.age), ageText.getText().toString());
                break;
            case R.id.ll_residence:
                startProvincePicker();
                break;
            case R.id.ll_diagnose:
                startInput(1003, getString(R.string.diagnose),
                        diagnoseText.getText().toString());
                break;
            case R.id.ll_base_condition:
                startInput(1004, getString(R.string.base_condition),
                        baseConditionText.getText().toString());
                break;
            case R.id.ll_group:
                startGroupPicker();
                break;
            case R.id.ll_sick_case_number:
                startSickCaseNumberInput();
                break;
            case R.id.ll_bed_number:
                startBedNumberInput();
                break;
            case R.id.ll_comments_info:
                startCommentsInput();
                break;
            // The keyboard is hidden first because the name or mobile field may hold focus when
            // the rows expand.
            case R.id.tv_show_all:
                hideKeyboard();
                showAllFields();
                break;
        }
    }

    /**
     * The menu comes from R.menu.submit_menu; its R.id.submit item is handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each field's hint is cleared while it has focus and restored from its string resource when
     * focus leaves.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_name:
                if (hasFocus) {
                    nameEdit.setHint("");
                } else {
                    nameEdit.setHint(getString(R.string.name_hint_of_create_pet_patient));
                }
                break;
            case R.id.et_mobile:
                if (hasFocus) {
                    mobileEdit.setHint("");
                } else {
                    mobileEdit.setHint(getString(R.string.mobile_hint_of_create_pet_patient));
                }
                break;
        }
    }

    /**
     * An empty trimmed name shows a toast and stops the submit. A non-empty mobile leaves the
     * submit to the confirmation dialog, which is built once and reshown afterwards. With no
     * mobile, the SMS flag is reset to 0 and the patient is submitted at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.name_cannot_empty), Toast.LENGTH_SHORT).show();
                    return super.onOptionsItemSelected(item);
                }
                String mobile = mobileEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(mobile)) {
                    if (confirmDialog == null) {
                        showSendMessageDialog();
                    } else {
                        confirmDialog.show();
                    }
                } else {
                    sendSmsFlag = 0;
                    submitPatient();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
