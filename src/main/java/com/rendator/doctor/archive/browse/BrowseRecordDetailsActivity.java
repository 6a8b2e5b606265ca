/*
 * Shows one archive record read-only and offers a menu action to edit it. onCreate stores a
 * controller and the record id from the intent, which is -1 when the extra is absent. onResume
 * looks the record up again each time the screen comes back, so edits saved in
 * ModifyArchiveRecordActivity show up on return. showRecord replaces the container's content with
 * a new editor view. The edit action opens ModifyArchiveRecordActivity with the same id and
 * followUpFormFlag true, which makes that screen load the record through the same getRecord call.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class BrowseRecordDetailsActivity extends CustomActionBarActivity {
    private FrameLayout recordContainer;
    private ArchiveRecordController dataManager;
    private Long archiveRecordId;
    private ArchiveRecordEditor archiveRecordView;

    private void findViewsAndReadExtras() {
        recordContainer = (FrameLayout) findViewById(R.id.record_view);
        dataManager = new ArchiveRecordController(this);
        archiveRecordId = getIntent().getLongExtra("archiveRecordId", -1L);
    }

    public void showRecord(ArchiveRecord archiveRecord) {
        defineActionBar(archiveRecord.getArchiveRecordName(), 1);
        archiveRecordView = new ArchiveRecordEditor(this,archiveRecord,false,true,false);
        // removeAllViews runs first so that repeated onResume calls leave only one editor in the
        // container.
        recordContainer.removeAllViews();
        recordContainer.addView(archiveRecordView);
        // Dismisses the inherited loading progress once the record is on screen.
        mfileLoadingProgress.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.archive_record_layout);
        super.onCreate(savedInstanceState);
        findViewsAndReadExtras();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu, menu);
        MenuItem actionItem = menu.getItem(0);
        actionItem.setTitle(getString(R.string.modify));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                Intent intent = new Intent(this, ModifyArchiveRecordActivity.class);
                intent.putExtra("archiveRecordId", archiveRecordId);
                intent.putExtra("followUpFormFlag", true);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArchiveRecord record = dataManager.getRecord(archiveRecordId);
        // When the lookup returns null, nothing on the screen is shown or changed.
        if (record != null) {
            showRecord(record);
        }
    }
}
