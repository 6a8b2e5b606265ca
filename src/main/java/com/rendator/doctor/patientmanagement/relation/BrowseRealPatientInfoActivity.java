/*
 * Read-only view of a patient's real-name profile. It reads the "patientId" extra, loads that
 * patient from the local repository and fills avatar, name, sex, age, mobile and residence from
 * the patient's own fields. Two rows open the health-info and disease-history screens, passing the
 * loaded Patient along.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DateAgeUtil;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.BrowsePatientDiseaHistoryActivity;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.BrowsePatientHealthInfoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

/**
 * 病患实名，查询互联用户信息页面。
 *
 */
public class BrowseRealPatientInfoActivity extends CustomActionBarActivity
        implements View.OnClickListener {

    private PatientRepository patientInfoRepository;
    private LinearLayout healthInfoLayout;// 健康信息

    private LinearLayout diseaseHistoryLayout;//病史

    private ImageView avatarView;

    private TextView nameView;
    private TextView sexView;
    private TextView ageView;
    private TextView mobileView;
    private TextView residenceView;


    /**
     * Set from the launching intent; BrowseCommentPatientInfoActivity passes it under "patientId".
     */
    private String patientId;
    private Patient patient;

    private void findViews() {
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        sexView = (TextView) findViewById(R.id.tv_sex);
        ageView = (TextView) findViewById(R.id.tv_age);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        residenceView = (TextView) findViewById(R.id.tv_residence);
        healthInfoLayout = (LinearLayout) findViewById(R.id.ll_health_info);
        diseaseHistoryLayout = (LinearLayout) findViewById(R.id.ll_disease_history);
    }

    private void setClickListeners() {
        healthInfoLayout.setOnClickListener(this);
        diseaseHistoryLayout.setOnClickListener(this);
    }

    /**
     * Unlike the comment screen, this uses the patient's real fields rather than the comment ones,
     * and age is computed from the real birthday with DateAgeUtil.formatAge. patient must be
     * non-null here.
     */
    private void bindPatientData() {
        ImageCache.getInstance().displayThumb(patient.getAvatar(), avatarView);
        nameView.setText(patient.getName());
        sexView.setText(patient.getSex());
        ageView.setText(DateAgeUtil.formatAge(patient.getBirthday()));
        mobileView.setText(patient.getMobile());
        residenceView.setText(patient.getResidence());

    }

    private void initRepositoryAndLoadPatient() {
        patientInfoRepository = new PatientRepository(this);
        patient = patientInfoRepository.getPatientById(patientId);
    }

    private void readPatientIdExtra() {
        patientId = getIntent().getStringExtra("patientId");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_manage_edit);
        defineActionBar(getString(R.string.patient_real_info), 1);

        // The id must be read before the lookup, and the views must be found before they are
        // filled and given listeners.
        readPatientIdExtra();
        initRepositoryAndLoadPatient();
        findViews();
        bindPatientData();
        setClickListeners();
    }

    /**
     * Passes the loaded Patient object itself under "patient", not just its id.
     */
    private void openDiseaseHistory() {
        Intent intent = new Intent(this, BrowsePatientDiseaHistoryActivity.class);
        intent.putExtra("patient", patient);
        startActivity(intent);
    }

    private void openHealthInfo() {
        Intent intent = new Intent(this, BrowsePatientHealthInfoActivity.class);
        intent.putExtra("patient", patient);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in setClickListeners use this listener; any other id falls
        // through untouched.
        switch (v.getId()) {
            case R.id.ll_health_info: // 健康信息
                openHealthInfo();
                break;
            case R.id.ll_disease_history: //病史
                openDiseaseHistory();
                break;
            default:
                break;
        }
    }

}
