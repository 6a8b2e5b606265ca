/*
 * Edits an archive record and saves it when the finish action is pressed. The followUpFormFlag
 * extra picks the mode. When true, the id comes from archiveRecordId and is loaded with getRecord;
 * when false, it comes from recordId, is loaded by row id and gets template category -2. initData
 * closes the screen when no record is found and otherwise builds the editor under a title that
 * falls back to the template name. Saving only happens when the record's value and range checks
 * pass, and the mode picks notifyRecordSynchronous or saveRecordWithRefresh before the screen
 * closes.
 */
package com.rendator.doctor.archive.browse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.common.activity.ArchiveRecordActivity;

public class ModifyArchiveRecordActivity extends ArchiveRecordActivity {
    private FrameLayout recordContainer;
    private boolean followUpFlag = false;
    private ArchiveRecordController dataManager;

    private void saveRecord() {
        if(followUpFlag){
            dataManager.notifyRecordSynchronous(archiveRecord);
        } else {
            dataManager.saveRecordWithRefresh(archiveRecord);
        }

        // The screen finishes right after either save call, and BrowseRecordDetailsActivity
        // re-reads the record in its onResume.
        finish();
    }

    private void showRecordView() {
        String title = archiveRecord.getArchiveRecordName();
        if (TextUtils.isEmpty(title))
            title = archiveRecord.getArchiveTemplateName();
        defineActionBar(title, 1);
        recordEditor = new ArchiveRecordEditor(this, archiveRecord, true, followUpFlag, archiveRecord.isPlanRecords());
        recordContainer.removeAllViews();
        recordContainer.addView(recordEditor);
        mfileLoadingProgress.dismiss();
    }

    @Override
    public void initData() {
        if(followUpFlag){
            archiveRecord = dataManager.getRecord(pendingRecordId);
        } else {
            archiveRecord = dataManager.getRecordByRowId(pendingRecordId);
        }
        // A null lookup closes the screen instead of showing an empty editor.
        if(archiveRecord==null){
            finish();
        } else{
            if(!followUpFlag){
                // -2 is the category value that BrowseRecordRemarkActivity checks before choosing
                // getRemarksOfRecord.
                archiveRecord.setArchiveTemplateCategoryId(-2);
            }
            showRecordView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_record_layout);
        // The controller, the id and the container all have to be set before initData, which uses
        // each of them.
        dataManager = new ArchiveRecordController(this);
        followUpFlag = getIntent().getBooleanExtra("followUpFormFlag",false);
        if(followUpFlag){
            pendingRecordId = getIntent().getLongExtra("archiveRecordId",-1L);
        } else{
            pendingRecordId = getIntent().getLongExtra("recordId",-1L);
        }
        recordContainer = (FrameLayout) findViewById(R.id.record_view);
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu, menu);
        MenuItem actionItem = menu.getItem(0);
        actionItem.setTitle(getString(R.string.finish));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // When validation fails, nothing is saved and the screen stays open.
                if(archiveRecord.validateValueAndVerifyValueRange()){
                    saveRecord();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
