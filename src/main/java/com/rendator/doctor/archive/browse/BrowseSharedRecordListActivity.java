/*
 * Lists records shared through a chat message. onCreate sets up the list first. It then reads the
 * ShareRecordModel extra and starts a remote query using the app's uuid and token, the shared
 * record ids and the patient id, with the loading progress shown and a callback object holding
 * this activity. showRecords prepares each record's display, html and title text, marks where a
 * new day starts, and puts a new browse adapter on the list.
 */
package com.rendator.doctor.archive.browse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.QueryRecordDetailsRequestModel;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.chat.model.ShareRecordModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.widgets.XListView;

import java.util.List;

public class BrowseSharedRecordListActivity extends CustomActionBarActivity {
    private ShareRecordModel shareModel;
    private ArchiveRecordController dataManager;
    private XListView recordListView;
    private TextView openSwitchView;

    private void readExtrasAndLoadRecords() {
        dataManager = new ArchiveRecordController(this);
        shareModel = (ShareRecordModel) getIntent().getSerializableExtra("shareRecordModel");
        loadRecordDetails();
    }

    private void loadRecordDetails() {
        mfileLoadingProgress.show();
        QueryRecordDetailsRequestModel queryDetailsModel = new QueryRecordDetailsRequestModel();
        queryDetailsModel.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        queryDetailsModel.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        queryDetailsModel.setRecordIdList(shareModel.getRecordIdList());
        queryDetailsModel.setPatientId(shareModel.getPatientId());
        dataManager.queryRecordDetails(queryDetailsModel, new RecordListLoadCallback(this));
    }

    private void initViews() {
        defineActionBar(getString(R.string.chat_with_medical_records),1);
        recordListView = (XListView) findViewById(R.id.mypatients_personal_main);
        openSwitchView = (TextView)findViewById(R.id.open_switch);
        openSwitchView.setVisibility(View.GONE);
        recordListView.setPullLoadEnable(false);
        recordListView.setPullRefreshEnable(false);
    }

    public void showRecords(List<ArchiveRecord> records) {
        // Holds the day of the previous record. It starts empty, so the first record always shows
        // its time.
        String date = "";
        for(ArchiveRecord record : records){
            record.setDisplayContent(record.toContent());
            record.setHtmlContent(record.toHtmlContent());
            record.setTitleContent(record.toTitleContent());
            record.setRecordPropertyByItems();
            // Compares the first 10 characters of the occurrence time with the previous record's.
            // Only neighbouring records are compared, so times A, A, B give true, false, true. An
            // occurrence time shorter than 10 characters makes substring throw.
            if(TextUtils.equals(date,record.getOccurrenceTime().substring(0,10))){
                record.setNeedDisplayTime(false);
            } else {
                record.setNeedDisplayTime(true);
                date = record.getOccurrenceTime().substring(0,10);
            }
        }
        // A new adapter is built on each call, so each call replaces the list content instead of
        // adding to it.
        ArchiveRecordBrowseAdapter archiveRecordAdapter = new ArchiveRecordBrowseAdapter(this, records, shareModel.getPatientId());
        recordListView.setAdapter(archiveRecordAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_browse_personal_main);
        // initViews has to run first, because showRecords puts the adapter on recordListView.
        initViews();
        readExtrasAndLoadRecords();
    }
}
