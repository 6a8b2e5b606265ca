/*
 * Shows one archive record and its remarks below a header with the patient's avatar, name and
 * sex/age/residence text. onCreate reads the serialized record, and initViews inflates the header
 * and sets up the list with an adapter tied to the comment input bar. loadData fills the header
 * from the patient repository, stores the remarks on the record and gives the adapter a
 * one-element list. A touch listener on the list and hideCommentInput close the keyboard and hide
 * the input bar. Request code 101 forwards analysis item names and a patient id to the analysis
 * details screen.
 */
package com.rendator.doctor.archive.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.AnalysisDetailsAct;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordRemarkActivity extends CustomActionBarActivity {

    private XListView remarkListView;
    private ArchiveRecordController dataManager;
    private ArchiveRecordAdapter remarkAdapter;
    private ArchiveRecord archiveRecord;
    private LinearLayout commentInputLayout;
    private ImageView avatarView;
    private TextView patientInfoView;
    private TextView residenceView;

    private void showPatientInfo(Patient patient) {
        ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), avatarView);
        patientInfoView.setText(patient.getDisplayName());
        residenceView.setText(patient.getSexAgeResidenceInfo());
    }

    private void initViews() {
        dataManager = new ArchiveRecordController(this);
        final LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.patient_base_info_header, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_photo);
        patientInfoView = (TextView) headerView.findViewById(R.id.tv_patient_info);
        residenceView = (TextView) headerView.findViewById(R.id.tv_residence);

        commentInputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);

        defineActionBar(getString(R.string.remark_new_message_details),1);
        remarkListView = (XListView) findViewById(R.id.search_result_list);
        remarkListView.addHeaderView(headerView);
        remarkListView.setPullLoadEnable(false);
        remarkListView.setPullRefreshEnable(false);
        remarkListView.setVisibility(View.VISIBLE);
        // The adapter gets the same comment input bar that hideCommentInput closes.
        remarkAdapter = new ArchiveRecordAdapter(this,null,commentInputLayout);
        remarkListView.setAdapter(remarkAdapter);
        remarkListView.setOnTouchListener(new DismissInputOnTouchListener(this));
    }


    private void loadData() {
        PatientRepository patientRepository = new PatientRepository(this);
        // The patient returned here must be non-null, because showPatientInfo calls its getters
        // directly.
        Patient patient = patientRepository.getPatientById(archiveRecord.getPatientId());
        showPatientInfo(patient);
        List<ArchiveRecordRemark> remarks = null;
        // Category id -2 selects getRemarksOfRecord and any other id selects getRecordRemarks.
        // ModifyArchiveRecordActivity sets -2 on records it loads by row id.
        if(archiveRecord.getArchiveTemplateCategoryId()==-2){
            remarks= dataManager.getRemarksOfRecord(archiveRecord);
        } else{
            remarks = dataManager.getRecordRemarks(archiveRecord);
        }
        // The remarks are stored on the record itself, and the adapter receives a list that holds
        // just this record.
        archiveRecord.setRemarks(remarks);
        ArrayList<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
        records.add(archiveRecord);
        remarkAdapter.appendRecords(records);
    }

    final void hideCommentInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the input bar's window token, then sets the bar to GONE so
        // it takes no space in the layout.
        imm.hideSoftInputFromWindow(commentInputLayout.getWindowToken(), 0);
        commentInputLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    ArrayList<String> items = data.getStringArrayListExtra("archive_analyse_item_names");
                    Intent intent = new Intent(this, AnalysisDetailsAct.class);
                    intent.putExtra("archive_analyse_item_names", items);
                    // Along with the item names, the patient id returned in the result is passed
                    // on.
                    intent.putExtra("patientId",
                            data.getStringExtra("patientId"));
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_browse_search_list);
        // Must be read before loadData, which dereferences archiveRecord straight away.
        archiveRecord = (ArchiveRecord) getIntent().getSerializableExtra("archiveRecord");
        initViews();
        loadData();
    }
}
