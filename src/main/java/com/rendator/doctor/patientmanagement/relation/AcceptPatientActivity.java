/*
 * onCreate reads the pending patient from the intent and turns its apply picture string into
 * images. showPatient then fills the page from that patient and attaches the click listeners, each
 * given this activity. The accept and refuse work itself happens in those listeners.
 * onActivityResult closes the screen when a request with code 100 comes back OK.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One patient's request to become my patient: who it is, the apply message and pictures, with
 * accept and refuse. Started with "toBeConfirmedPatient" and the list "position"; an accepted
 * request returns RESULT_OK with the new relation state.
 */
public class AcceptPatientActivity extends CustomActionBarActivity {

    Patient patient;
    /**
     * The caller's list index for this request; -1 when the "position" extra is missing.
     */
    int position;
    PatientRelationManager patientService;
    /**
     * Stays an empty list when there are no apply pictures, which later hides the pager.
     */
    List<ImageBean> images = new ArrayList<ImageBean>();
    Button acceptButton;
    View refuseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_relation_accept_patient);
        defineActionBar(getString(R.string.title_mypatients_tobe_confirmed), 1);
        patientService = new PatientRelationManager(this);
        // The caller must supply this extra, because patient is used below without a null check.
        patient = (Patient) getIntent().getSerializableExtra("toBeConfirmedPatient");
        position = getIntent().getIntExtra("position", -1);
        if (!TextUtils.isEmpty(patient.getApplyPictures())) {
            // Only a non-empty string is parsed; TextUtils.isEmpty also treats null as empty.
            images = ArchiveRecord.parselImagePath(patient.getApplyPictures());
        }
        showPatient();
    }

    private void showPatient() {
        ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), (ImageView) findViewById(R.id.personal_avatar));
        ((TextView) findViewById(R.id.patient_info)).setText(patient.getFormatedBase3ItemInfo());
        ((TextView) findViewById(R.id.tvShortApplyMessage)).setText(patient.getShortApplyMessage());
        TextView longMessage = (TextView) findViewById(R.id.tv_long_apply_message);
        longMessage.setText(patient.getLongApplyMessage());
        longMessage.setOnClickListener(new ApplyMessageClickListener(this));
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // GONE rather than INVISIBLE, so a pager with no pictures takes no space; its adapter is
        // still set.
        pager.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        pager.setAdapter(new ImagePagerAdapter(this));

        acceptButton = (Button) findViewById(R.id.bt_accept);
        refuseButton = findViewById(R.id.bt_refuse);
        // An already related patient can only have its groups edited.
        if (patient.getRelationStatus() == 1 && patient.getDirectionType() == 2) {
            acceptButton.setText(getString(R.string.patient_relation_manage_group));
            refuseButton.setVisibility(View.GONE);
        } else {
            acceptButton.setText(getString(R.string.request_accept));
        }
        // The refuse listener is attached even when its button is hidden, where it cannot be
        // tapped.
        acceptButton.setOnClickListener(new AcceptPatientClickListener(this));
        refuseButton.setOnClickListener(new RefuseRequestClickListener(this));
    }

    /**
     * Shows the whole apply message, which the page shows cut short.
     */
    void openLongMessageDetail() {
        DialogUtils.showMessageDialog(this, getString(R.string.apply_message), patient.getLongApplyMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The groups were saved: the request is done.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // No result is set here, so the caller receives the default cancelled result.
            finish();
        }
    }
}
