/*
 * Opens SelectAnalyseItemDialogAct for one archive record when its view is clicked. It passes an
 * InputItem titled with the analysis string that lists the record's analyse items, plus the
 * record's patient id. The activity is started for a result with request code 101, so the answer
 * comes back to the adapter's activity.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.SelectAnalyseItemDialogAct;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.model.InputItem;

class AnalyseItemSelectClickListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private ArchiveRecord record;

    public AnalyseItemSelectClickListener(ArchiveRecordAdapter archiveRecordAdapter, ArchiveRecord archiveRecord) {
        this.adapter = archiveRecordAdapter;
        this.record = archiveRecord;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, SelectAnalyseItemDialogAct.class);
        InputItem item = new InputItem();
        item.setTitle(this.adapter.activity.getString(R.string.analysis));
        item.setList(this.record.getAnalyseItems());
        intent.putExtra("input_value_model", item);
        intent.putExtra("patientId", this.record.getPatientId());
        this.adapter.activity.startActivityForResult(intent, 101);
    }
}
