/*
 * Runs a keyword search screen with a result list, a keyword field, and clear and cancel buttons.
 * onCreate finds the views first, then styles the input and adds a section header to the list. It
 * then loads confirmed doctors into searchResults and attaches the item, touch, click and text
 * listeners. Each listener receives this activity and can use its package-private fields and the
 * package-visible helpers hideKeyboard and buildSearchRequest. A RESULT_OK answer to request 103
 * is passed up to the caller and closes the screen.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.SearchFriendRequestModel;
import com.mobsandgeeks.saripaar.annotation.Required;

import java.util.ArrayList;
import java.util.List;

public class AddDoctorStep2Activity extends CustomActionBarActivity {
    ListView resultList;

    TextView tipsText;

    EditText keywordInput;

    ImageView clearButton;

    private TextView cancelButton;

    private View headerView;
    private TextView headerText;

    @Required(message = "手机号或姓名不能为空", order = 1)
    List<Doctor> matchedDoctors = new ArrayList<Doctor>();

    List<Doctor> searchResults = new ArrayList<Doctor>();

    /**
     * -1 stands for no row chosen yet.
     */
    int selectedPosition = -1;

    private void initKeywordInput() {
        keywordInput.setHint(getString(R.string.text_mobile_and_name_hint));
        keywordInput
                .setHintTextColor(getResources().getColor(R.color.common_item_hint));
    }

    private void bindClickListeners() {
        clearButton.setOnClickListener(new Step2ClearSearchClickListener(this));
        cancelButton.setOnClickListener(new Step2FinishClickListener(this));
        keywordInput.addTextChangedListener(new Step2SearchTextWatcher(this));
    }

    private void loadDoctors() {
        DoctorManager doctorManager = new DoctorManager(this);
        // Replaces the initial empty list with the one returned here, so any earlier reference to
        // the old list keeps the old, empty object.
        searchResults = doctorManager.getConfirmedDoctors();
    }

    private void addResultHeader() {
        // Inflated with a null parent. The null click listener on the next lines still makes the
        // header clickable, so taps on it are absorbed.
        headerView = getLayoutInflater().inflate(R.layout.common_section_header_padding4, null);
        headerText = (TextView) headerView.findViewById(R.id.tv_header);
        headerText.setBackgroundColor(getResources().getColor(R.color.white));
        headerText.setText(getString(R.string.result_of_search));
        headerView.setOnClickListener(null);
        // Added in onCreate before any adapter is set on the list, which older platform versions
        // require for header views.
        resultList.addHeaderView(headerView);
    }

    private void bindTouchListener() {
        resultList.setOnTouchListener(new Step2TouchListener(this));
    }

    /**
     * The window token is read from getCurrentFocus(); with no focused view nothing is done.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onValidationSucceeded() {
    }

    private void bindItemClick() {
        resultList.setOnItemClickListener(new Step2ItemClickListener(this));
    }

    private void findViews() {
        resultList = (ListView) findViewById(R.id.lv_matched_contactor);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        keywordInput = (EditText) findViewById(R.id.et_keywords);
        clearButton = (ImageView) findViewById(R.id.clear);
        cancelButton = (TextView) findViewById(R.id.cancle);
    }

    final SearchFriendRequestModel buildSearchRequest() {
        // The token is read from the application object each time a request is built, so every
        // request carries the current token.
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        SearchFriendRequestModel requestModel = new SearchFriendRequestModel();
        requestModel.setUuidToken(uuidToken);
        // Trimmed, so a keyword of only spaces is sent as an empty string.
        requestModel.setKeyword(keywordInput.getText().toString().trim());
        return requestModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            // Sets RESULT_OK before finishing, so the activity that started this one also sees
            // success.
            case 103:
                setResult(RESULT_OK);
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_doctor_contactor_add_step2);
        findViews();
        initKeywordInput();
        addResultHeader();
        loadDoctors();
        bindItemClick();
        bindTouchListener();
        bindClickListeners();
    }
}
