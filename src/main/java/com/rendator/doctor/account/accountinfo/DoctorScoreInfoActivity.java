/*
 * Shows the doctor score screen and a list section whose visibility depends on the loaded scores.
 * onCreate loads the score list for the uuid of the application's current token through
 * DoctorScoreService, then finds the views and attaches a DoctorScoreAdapter to the list. Finally
 * it hides the section when the loaded list is empty.
 */
package com.rendator.doctor.account.accountinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.DoctorScore;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorScoreService;

import java.util.List;

public class DoctorScoreInfoActivity extends CustomActionBarActivity {

    private TextView doctorNameText;
    private TextView doctorCodeText;
    private TextView doctorLevelText;
    private ImageView levelIcon;
    private ProgressBar scoreProgress;
    private LinearLayout invitedDoctorsLayout;
    private ListView invitedDoctorsList;
    /**
     * Package-visible score list set in loadScores; its size decides whether the list section is
     * shown.
     */
    List<DoctorScore> scores;

    private void updateInvitedDoctorsVisibility() {
        // scores must be non-null here, so loadScores must run first; an empty list hides the
        // section and any other size shows it.
        if (this.scores.size() == 0) {
            this.invitedDoctorsLayout.setVisibility(View.GONE);
        } else {
            this.invitedDoctorsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupAdapter() {
        // The adapter is built from this activity alone; the scores list is not passed to it.
        DoctorScoreAdapter adapter = new DoctorScoreAdapter(this);
        this.invitedDoctorsList.setAdapter(adapter);
    }

    private void loadScores() {
        // Scores are looked up by the uuid of the application's current token.
        this.scores = new DoctorScoreService(this).getDoctorScores(MFileApplication.getInstance().getUuidToken().getUuid());
    }

    /**
     * Must run after setContentView, so that these ids resolve in the
     * account_doctor_scoreinfo_activity layout.
     */
    private void findViews() {
        this.doctorNameText = (TextView) findViewById(R.id.tv_doctor_name);
        this.doctorCodeText = (TextView) findViewById(R.id.tv_doctor_m_code);
        this.doctorLevelText = (TextView) findViewById(R.id.tv_doctor_level);
        this.levelIcon = (ImageView) findViewById(R.id.iv_doctor_level);
        this.scoreProgress = (ProgressBar) findViewById(R.id.doctor_score_progress);
        this.invitedDoctorsLayout = (LinearLayout) findViewById(R.id.ll_doctors_of_invited);
        this.invitedDoctorsList = (ListView) findViewById(R.id.lv_doctors_of_invited);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_doctor_scoreinfo_activity);
        defineActionBar(getString(R.string.title_of_doctor_score), 1);
        // Must come before updateInvitedDoctorsVisibility, which reads scores.size(). findViews must come
        // before setupAdapter and the visibility step.
        loadScores();
        findViews();
        setupAdapter();
        updateInvitedDoctorsVisibility();
    }
}
