/*
 * Lets the user invite a patient by mobile number or pick one from the device contacts. onCreate
 * wires the views, an adapter over displayedContactors with an alphabet side bar, a handler,
 * listeners on the list and side bar, and a text watcher on the mobile field, then starts
 * ContactLoadTask on a new thread. The mobile field carries a Saripaar rule of at least 11
 * characters. Once validation succeeds, the digits either go back to the caller or are sent as an
 * invitation for the given patientId.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.LocalContactsLoader;
import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.mobsandgeeks.saripaar.annotation.TextRule;

import java.util.ArrayList;
import java.util.List;

public class InvitePatientActivity extends CustomActionBarActivity {
    // Invite form
    @TextRule(order = 1, minLength = 11, message = "您输入手机号长度不是11位")
    EditText mobileEdit;

    // Contact list
    ListView contactList;
    /**
     * Backed by displayedContactors and linked to the side bar in setupContactAdapter.
     */
    LocalContactorAdapter contactorAdapter;
    /**
     * Built in initHandler, which onCreate calls before the loading thread starts.
     */
    Handler contactorHandler;
    private PatientRelationManager patientService;

    private Button inviteButton;

    // Loading list
    FrameLayout loadingLayout;
    TextView loadingText;

    AlphabetSideBar alphabetSideBar;
    TextView noResultText;
    TextView alphaPositionText;

    LocalContactsLoader contactorLoader;
    /**
     * Full contact list, kept apart from the subset the adapter shows.
     */
    List<LocalContactorModel> allContactors = new ArrayList<LocalContactorModel>();
    boolean firstLoad = true;

    /**
     * final because the adapter holds this exact list, so updates must change its contents rather
     * than replace the list.
     */
    final List<LocalContactorModel> displayedContactors = new ArrayList<LocalContactorModel>();
    LinearLayout localContactorLayout;
    private String patientId;

    private void setupContactAdapter() {
        contactorAdapter = new LocalContactorAdapter(this, displayedContactors, alphabetSideBar);
        contactList.setAdapter(contactorAdapter);
    }

    /**
     * The header view is added here, before setupContactAdapter calls setAdapter, an order that
     * older Android versions require for ListView headers. The loading overlay starts hidden.
     */
    private void initViews() {
        mobileEdit = (EditText) findViewById(R.id.patient_mobile);
        mobileEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        inviteButton = (Button) findViewById(R.id.invite);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_contactors_loading);
        contactList = (ListView) findViewById(R.id.lv_contacts);
        alphabetSideBar = (AlphabetSideBar) findViewById(R.id.alpha_index_fast_scroller);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        noResultText = (TextView) findViewById(R.id.show_no_result);
        alphaPositionText = (TextView) findViewById(R.id.alpha_index_fast_position);

        View contactorLayoutView = getLayoutInflater().inflate(R.layout.patientmanagement_relation_listview_header, null);
        localContactorLayout = (LinearLayout) contactorLayoutView.findViewById(R.id.local_contactor_list);

        contactList.addHeaderView(contactorLayoutView);

        loadingLayout.setVisibility(View.GONE);
    }

    private void setupInviteButton() {
        inviteButton.setOnClickListener(new InvitePatientSubmitListener(this));
    }

    private void setupContactListeners() {
        localContactorLayout.setOnClickListener(null);

        contactList.setOnTouchListener(new ContactorTouchListener(this));

        contactList.setOnItemClickListener(new InviteContactClickListener(this));
    }

    private void setupLetterSideBar() {
        alphabetSideBar.setOnTouchingLetterChangedListener(new InvitePatientSideBarListener(this));
    }

    /**
     * Loading runs off the main thread on a plain Thread.
     */
    private void loadContactsInBackground() {
        new Thread(new ContactLoadTask(this)).start();
    }

    private void setupMobileWatcher() {
        mobileEdit.addTextChangedListener(new InvitePatientSearchWatcher(this));
    }

    public void initHandler() {
        contactorHandler = new InvitePatientLoadHandler(this);
    }

    /**
     * A child screen returning RESULT_OK under request code 10 closes this screen too, passing
     * RESULT_OK back with no data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Existing activities are cleared through ActivityFinishUtil, and the action bar is defined
     * before super.onCreate. The setup calls that follow need initViews to have filled the view
     * fields first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityFinishUtil.getInstance().clearActivities();
        defineActionBar(getResources().getString(R.string.title_invite_patient_with_mobile), 1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_relation_add_patient_step1);
        patientId = getIntent().getStringExtra("patientId");
        contactorLoader = new LocalContactsLoader(this);
        patientService = new PatientRelationManager(this);
        initViews();
        setupContactAdapter();
        initHandler();
        setupLetterSideBar();
        setupMobileWatcher();
        setupContactListeners();
        setupInviteButton();
        loadContactsInBackground();
    }

    /**
     * Spaces are stripped after trimming, e.g. " 123 456 " becomes "123456". Without a patientId
     * the number is returned to the caller under "mobile"; otherwise a progress indicator is shown
     * and the invitation goes out, with InvitePatientCallback handling the reply.
     */
    @Override
    public void onValidationSucceeded() {
        String mobile = mobileEdit.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(patientId)) {
            Intent data = new Intent();
            data.putExtra("mobile", mobile);
            setResult(RESULT_OK, data);
            finish();
        } else {
            mfileSendProgress.show();
            patientService.sendInviteMessage(patientId, mobile, new InvitePatientCallback(this));
        }
    }

}
