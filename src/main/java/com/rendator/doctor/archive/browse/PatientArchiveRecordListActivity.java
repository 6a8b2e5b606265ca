/*
 * Lets a doctor browse one patient's archive records and pick some of them to return to the
 * caller, together with an anonymity flag. onCreate reads the Patient extra, fills the adapter
 * with the first ten locally stored records, and records the paging cursor and the latest stored
 * occurrence time. The list, switch and refresh listeners created there drive later loading
 * through refreshRecords and loadMoreRecords. loadGroupedRecords syncs server data into the local
 * store group by group, filling date gaps between consecutive groups, and then returns the next
 * local page. The options-menu submit hands the selected record ids and anonymousFlag back as the
 * activity result.
 */
package com.rendator.doctor.archive.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.AnalysisDetailsAct;
import com.rendator.doctor.archive.browse.model.ArchiveGroupInfo;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.SwitchButton;
import com.rendator.widgets.XListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields without an access modifier are package-visible, so the listener and task classes in this
 * package that receive this activity can reach them.
 */
public class PatientArchiveRecordListActivity extends CustomActionBarActivity {
    XListView recordList;
    View inputLayout;
    private TextView emptyView;
    private SwitchButton anonymousSwitch;// 是否匿名共享
    /**
     * Starting value of cursorTime, chosen so that the first local page is not limited by a
     * cursor.
     */
    private final String farFutureDate = "2400-01-01";
    // input data
    Patient patient;
    ArchiveRecordController archiveStore;

    private final int typeAll = 0;
    private final int typeGroup = 1;
    private final int typeDoctor = 2;

    PatientArchiveRecordListAdapter recordAdapter;
    /**
     * Passed to getRecordsBeforeDate with a page size of 10; onCreate moves it to the occurrence
     * time of the last record in the cached page, so later pages continue from there.
     */
    String cursorTime = farFutureDate;

    /**
     * Read once in onCreate from the local store, after the cached page is loaded; this is the
     * boundary that loadState refers to.
     */
    String anchorDate;
    /**
     * 0 while server pages are newer than anchorDate, 1 once they reach it (local pages are then
     * completed group by group), 2 when a local page came back empty.
     */
    int loadState = 0;
    /**
     * refreshRecords puts this back to 0 before a fresh load; loadMoreRecords leaves it unchanged.
     */
    int pageOffset = 0;

    /**
     * Returned with the selected ids on submit; it starts at 0 and is only read in this class.
     */
    int anonymousFlag = 0;
    TextView openSwitch;
    //刷新界面重新加载
    public ImageView failureRefresh;

    /**
     * Each change of group id while walking newCameras triggers one sync, so a group whose records
     * are not adjacent is synced more than once. For ids 5,5,4,4 it loads group 5, then the gap
     * between group 5 and group 4, then group 4. The return value is the next ten local records
     * before cursorTime, read after all saves, not newCameras itself.
     */
    List<ArchiveRecord> loadGroupedRecords(List<ArchiveRecord> newCameras) {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        // -1 means no group has been seen yet, so the first group is loaded without a gap load
        // before it.
        int currentGroupID = -1;
        ArchiveGroupInfo currentGroup = null;
        for (int i = 0; i < newCameras.size(); i++) {
            if (newCameras.get(i).getGroupId() != currentGroupID) {
                // The new group's info is fetched before the gap load because loadGapRecords needs
                // this group's end date.
                currentGroup = archiveStore.getGroupInfo(patient.getPatientId(),
                        newCameras.get(i).getGroupId());
                // load previous gap
                if (currentGroupID != -1) {
                    loadGapRecords(currentGroupID, uuidToken, currentGroup);
                }
                currentGroupID = newCameras.get(i).getGroupId();
                loadGroupRecords(currentGroupID, uuidToken, currentGroup);
            }
        }
        // cursorTime is not advanced here, so the caller must move it if it pages on.
        return archiveStore.getRecordsBeforeDate(patient.getPatientId(), 10, cursorTime);
    }

    /**
     * Queries the server with the group's stored begin date, end date and update time, and saves
     * whatever comes back under the same groupID.
     */
    private void loadGroupRecords(int groupID, UuidToken uuidToken, ArchiveGroupInfo group) {
        ArchiveRecordQueryParam param = new ArchiveRecordQueryParam();
        param.setUuid(uuidToken.getUuid());
        param.setToken(uuidToken.getToken());
        param.setPatientId(patient.getPatientId());
        param.setBeginDate(group.getBeginDate());
        param.setEndDate(group.getEndDate());
        param.setUpdateTime(group.getUpdateTime());
        param.setUserType(1);
        List<ArchiveRecord> groupRecords = ServerApi.pullArchiveRecordsByUpdateTime(param);
        archiveStore.saveRecordsWithGroup(groupRecords, groupID);

    }

    /**
     * currentBeginDate holds the begin date of previousGroupID's group, and previousEndDate holds
     * the end date of current. The days strictly between them are pulled by patient only when the
     * first is more than one day after the second.
     */
    private void loadGapRecords(int previousGroupID, UuidToken uuidToken, ArchiveGroupInfo current) {
        ArchiveGroupInfo previousGroup = archiveStore.getGroupInfo(patient.getPatientId(),
                previousGroupID);
        // Parsing and formatting work at day precision; the pattern has no time-of-day part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date previousEndDate;
        Date currentBeginDate;
        try {
            currentBeginDate = sdf.parse(previousGroup.getBeginDate());
            previousEndDate = sdf.parse(current.getEndDate());
            // If current ends on day D and the previous group begins on D+3, the difference is
            // three days, and the query below covers D+1 to D+2. If it begins on D+1, the
            // difference is exactly one day and nothing is fetched.
            if ((currentBeginDate.getTime() - previousEndDate.getTime()) <= 86400000L) {
                return;
            }
            ArchiveRecordQueryParam param = new ArchiveRecordQueryParam();
            param.setUuid(uuidToken.getUuid());
            param.setToken(uuidToken.getToken());
            param.setPatientId(patient.getPatientId());
            param.setBeginDate(sdf
                    .format(new Date(previousEndDate.getTime() + 86400000L)));
            param.setEndDate(sdf
                    .format(new Date(currentBeginDate.getTime() - 86400000L)));
            param.setUserType(1);
            // Gap results come back as browse items; their record lists are flattened into one
            // list before saving.
            List<ArchiveRecordBrowseItem> gapRecords = ServerApi
                    .pullArchiveRecordsByPatient(param);
            List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
            for (ArchiveRecordBrowseItem item : gapRecords) {
                records.addAll(item.getRecordList());
            }
            // The whole gap is stored as one new group, numbered one above the patient's highest
            // stored group id.
            archiveStore.saveRecordsWithGroup(records,
                    archiveStore.getMaxGroupId(patient.getPatientId()) + 1);
            return;

        } catch (ParseException e) {
            // A date that fails to parse only skips the gap load; the caller still loads the group
            // itself.
            e.printStackTrace();
        }

    }

    /**
     * Closes the soft keyboard for the input layout's window and then hides the layout;
     * onBackPressed uses it so that a back press with the input open only collapses the input.
     */
    final void hideInputLayout() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
        inputLayout.setVisibility(View.GONE);
    }


    /**
     * Shows the empty prompt only while the adapter holds no rows, so it has to be called again
     * after the adapter's content changes.
     */
    final void updateEmptyView() {
        if (recordAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a reload from the first page, whereas loadMoreRecords starts ArchiveRecordLoadTask
     * without resetting the offset.
     */
    public void refreshRecords() {
        pageOffset = 0;
        new PatientRecordLoadTask(this).execute();
    }

    public void loadMoreRecords() {
        new ArchiveRecordLoadTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 101 is handled: the analysis item names it
        // carries go on to AnalysisDetailsAct, together with this patient's id.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    Intent analysisIntent = new Intent(this, AnalysisDetailsAct.class);
                    ArrayList<String> itemNames = data
                            .getStringArrayListExtra("archive_analyse_item_names");
                    analysisIntent
                            .putExtra("archive_analyse_item_names", itemNames);
                    analysisIntent.putExtra("patientId", patient.getPatientId());
                    startActivity(analysisIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (inputLayout.isShown()) {
            hideInputLayout();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defineActionBar(getString(R.string.title_patient_profile), 1);
        setContentView(R.layout.archive_browse_personal_main);
        recordList = (XListView) findViewById(R.id.mypatients_personal_main);
        openSwitch = (TextView) findViewById(R.id.open_switch);
        openSwitch.setVisibility(View.GONE);
        // openSwitch is sized as a square from the measured width of its open-label text less 15
        // pixels, even though it starts hidden.
        float textWidth = openSwitch.getPaint().measureText(getString(R.string.archive_browse_switch_open));
        openSwitch.setWidth((int) textWidth - 15);
        openSwitch.setHeight((int) textWidth - 15);
        inputLayout = findViewById(R.id.commentInputLayout);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        emptyView.setText(getString(R.string.archive_browse_empty_prompt));
        emptyView.setVisibility(View.GONE);
        anonymousSwitch = (SwitchButton) findViewById(R.id.anonymous_flag);

        findViewById(R.id.anonymous_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.anonymous_layout).setVisibility(View.VISIBLE);
        anonymousSwitch.setVisibility(View.VISIBLE);
        failureRefresh = (ImageView) findViewById(R.id.failure_refresh);
        archiveStore = new ArchiveRecordController(this);

        // The Patient extra is required, because its id is used at once for the cached page and
        // for every store and server query in this class.
        patient = (Patient) getIntent().getSerializableExtra("patient");
        recordAdapter = new PatientArchiveRecordListAdapter(this, null, patient);
        List<ArchiveRecord> cachedRecords = archiveStore.getRecordsBeforeDate(patient.getPatientId(), 10,
                cursorTime);
        recordAdapter.addRecords(cachedRecords);
        if (cachedRecords.size() > 0) {
            // With an empty cache, cursorTime keeps its far-future start value.
            cursorTime = cachedRecords.get(cachedRecords.size() - 1).getOccurrenceTime();
        }
        anchorDate = archiveStore.getLatestOccurrenceTime(patient.getPatientId());
        recordList.setAdapter(recordAdapter);
        recordList.setVisibility(View.VISIBLE);
        // Pull-to-refresh is turned off for this list.
        recordList.setPullRefreshEnable(false);

        recordList.setItemsCanFocus(false);
        recordList.setXListViewListener(new PatientListRefreshListener(this));

        recordList.setOnTouchListener(new PatientListTouchListener(this));

        // 开启共享切换
        openSwitch.setOnClickListener(new PickupSwitchClickListener(this));

        // 刷新按钮
        failureRefresh.setOnClickListener(new PatientListHideClickListener(this));

        // 匿名复选框
        anonymousSwitch.setOnCheckedChangeListener(new PatientListCheckChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu, menu);
        // The first item of the shared submit menu is relabelled as the finish action.
        menu.getItem(0).setTitle(getString(R.string.finish));
        return super.onCreateOptionsMenu(menu);
    }

    // 页眉选项点击
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // Submitting with nothing selected only shows a toast and keeps the screen open.
                if (recordAdapter.getSelectedRecordIds().size() == 0) {
                    Toast.makeText(this, getString(R.string.share_record_cannot_null),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                // The adapter's id list is put as a Serializable, so it has to be serializable at
                // runtime; the caller must read the flag under the exact key anonymouseFlag.
                mBundle.putSerializable("record_id", (Serializable) recordAdapter.getSelectedRecordIds());
                mBundle.putInt("anonymouseFlag", anonymousFlag);
                mIntent.putExtras(mBundle);
                this.setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
        // Every item, including a successful submit after finish(), still goes on to the
        // superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
