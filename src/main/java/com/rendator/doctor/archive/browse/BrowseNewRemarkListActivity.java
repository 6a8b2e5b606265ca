/*
 * Shows a list of remarks passed in through the intent, each joined with its record. onCreate
 * reads the serialized remark list. initViews builds the list view with an empty adapter.
 * loadRemarks sends all remark ids to the controller as one comma-separated string and hands the
 * results to the adapter. A result with request code 101 that carries analysis item names is
 * forwarded to the analysis details screen.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.AnalysisDetailsAct;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

public class BrowseNewRemarkListActivity extends CustomActionBarActivity {
    private ArrayList<ArchiveRecordRemark> remarks;
    private ArchiveRecordController dataManager;
    private XListView remarkListView;
    private RecordRemarkListAdapter remarkAdapter;

    private void initViews() {
        dataManager = new ArchiveRecordController(this);
        defineActionBar(getString(R.string.remark_new_message_list_title), 1);
        remarkListView = (XListView) findViewById(R.id.common_list);
        // Paging and pull-to-refresh are switched off because loadRemarks loads the whole list
        // once.
        remarkListView.setPullLoadEnable(false);
        remarkListView.setPullRefreshEnable(false);
        remarkListView.setVisibility(View.VISIBLE);
        // The adapter starts with no data; loadRemarks adds the remarks to it afterwards.
        remarkAdapter = new RecordRemarkListAdapter(this,null);
        remarkListView.setAdapter(remarkAdapter);
        remarkListView.setOnItemClickListener(new RemarkItemClickListener(this));
    }

    private void loadRemarks() {
        // Builds ",id1,id2..." and then drops the leading comma with substring(1), so ids 7 and 9
        // give ",7,9" and then "7,9". This needs at least one remark: with none the builder is
        // empty and substring(1, 0) throws StringIndexOutOfBoundsException.
        StringBuilder idWithComma = new StringBuilder();
        for (ArchiveRecordRemark remark : remarks) {
            idWithComma.append(",").append(remark.getRemarkId());
        }
        List<ArchiveRecordRemark> remarkList = dataManager.getRemarksWithRecords(idWithComma
                .substring(1, idWithComma.length()));
        remarkAdapter.addRemarks(remarkList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 101 is handled, and the item names are passed on
        // unchanged to AnalysisDetailsAct.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    ArrayList<String> items = data.getStringArrayListExtra("archive_analyse_item_names");
                    Intent intent = new Intent(this, AnalysisDetailsAct.class);
                    intent.putExtra("archive_analyse_item_names", items);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_new_remark_layout);
        // remarks must be read before loadRemarks, and initViews must create
        // dataManager and the adapter before it.
        remarks = (ArrayList<ArchiveRecordRemark>) getIntent().getSerializableExtra("remarkList");
        initViews();
        loadRemarks();
    }
}
