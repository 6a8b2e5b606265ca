/*
 * Lists a patient's clinical archive records page by page so the doctor can select some and return
 * them, with an optional anonymous flag. onCreate reads the patient, builds the views, registers a
 * receiver for the record refresh broadcast and starts a ClinicalRecordLoadTask. The adapter, the
 * load task and the listeners all receive this activity, and they share the records list,
 * pageIndex and anonymousFlag. refreshRecords resets pageIndex to 0 before loading again. The
 * finish action returns the adapter's selected ids and the anonymous flag as the activity result.
 */
package com.rendator.doctor.archive.browse;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.SwitchButton;
import com.rendator.widgets.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorClinicalArchiveRecordActivity extends CustomActionBarActivity {

    /**
     * This list is final and handed to the adapter in onCreate, so loads must change it in place
     * rather than replace it.
     */
    private final List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
    XListView recordListView;
    TextView emptyView;
    /**
     * Starts at 0 and is returned with the selection under the key anonymouseFlag.
     */
    int anonymousFlag = 0;
    PersonalArchiveAdapter adapter;
    Patient patient;
    ArchiveRecordController dataManager;
    /**
     * Page counter for the load task, reset to 0 by onCreate and refreshRecords.
     */
    int pageIndex = 0;
    TextView openSwitchView;
    private LinearLayout commentInputLayout;
    private SwitchButton anonymousSwitch;

    private void initViews() {
        recordListView = (XListView) findViewById(R.id.mypatients_personal_main);
        openSwitchView = (TextView) findViewById(R.id.open_switch);
        openSwitchView.setVisibility(View.GONE);
        // Sizes the toggle from the measured pixel width of the open label: a 60 px label gives a
        // 45 px square.
        float textSize = openSwitchView.getPaint().measureText(getString(R.string.archive_browse_switch_open));
        openSwitchView.setWidth((int) textSize - 15);
        openSwitchView.setHeight((int) textSize - 15);
        commentInputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        anonymousSwitch = (SwitchButton) findViewById(R.id.anonymous_flag);
        // The layout is shared with BrowseSharedRecordListActivity, so the anonymous row and its
        // divider are made visible here.
        findViewById(R.id.anonymous_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.anonymous_layout).setVisibility(View.VISIBLE);
        anonymousSwitch.setVisibility(View.VISIBLE);
        emptyView.setText(getString(R.string.archive_browse_empty_prompt));
        openSwitchView.setOnClickListener(new ClinicalSwitchClickListener(this));
        anonymousSwitch.setOnCheckedChangeListener(new ClinicalCheckChangeListener(this));
    }

    public void refreshRecords() {
        pageIndex = 0;
        loadRecords();
    }

    public void loadRecords() {
        (new ClinicalRecordLoadTask(this)).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_browse_personal_main);
        // The patient extra must be present, since its name builds the title and the adapter
        // receives it.
        patient = (Patient) getIntent().getSerializableExtra("patient");
        defineActionBar(patient.getDisplayName() + getString(R.string.course_of_the_disease), 1);
        dataManager = new ArchiveRecordController(this);
        initViews();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rendator.doctor.archive.record.refresh");
        // The receiver is registered here and unregistered in onDestroy, so the two calls stay
        // paired over the activity's life.
        registerReceiver(refreshReceiver, intentFilter);
        recordListView.setXListViewListener(new ClinicalRefreshListener(this));
        // Pull-up paging waits for the first page (the load task turns it on), so the list's first
        // layout does not load that page twice. Pull-down refresh is off.
        recordListView.setPullLoadEnable(false);
        recordListView.setPullRefreshEnable(false);
        pageIndex = 0;
        adapter = new PersonalArchiveAdapter(this, records, patient);
        recordListView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * The field initializer runs before onCreate, so the receiver already exists when
     * registerReceiver is called.
     */
    private final BroadcastReceiver refreshReceiver = new ClinicalRecordRefreshReceiver(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu, menu);
        MenuItem actionItem = menu.getItem(0);
        actionItem.setTitle(getString(R.string.finish));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // With nothing selected, a toast is shown and the screen stays open.
                if (adapter.getSelectedIds().size() == 0) {
                    Toast.makeText(this, getString(R.string.not_select_shared_archive), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // The selected ids go out as a Serializable under record_id and the flag under
                // anonymouseFlag, with RESULT_OK.
                bundle.putSerializable("record_id", (Serializable) adapter.getSelectedIds());
                bundle.putInt("anonymouseFlag", anonymousFlag);
                data.putExtras(bundle);
                this.setResult(RESULT_OK, data);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
