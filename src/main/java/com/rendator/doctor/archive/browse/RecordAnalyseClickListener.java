/*
 * Opens the analysis item picker for one record: it wraps the record's analyse items in an
 * InputItem titled with the analysis string, adds the adapter's patient ID and starts the picker
 * for a result.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.SelectAnalyseItemDialogAct;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.model.InputItem;

class RecordAnalyseClickListener implements View.OnClickListener {
	public RecordAnalyseClickListener(
        PatientArchiveRecordListAdapter adapter, 
        ArchiveRecord archiveRecord) {
        this.adapter = adapter;
		record = archiveRecord;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(
            adapter.activity, 
            SelectAnalyseItemDialogAct.class);

		InputItem selectAnalyseDataModel = new InputItem();
		selectAnalyseDataModel
            .setTitle(adapter.activity.getString(R.string.analysis));
		selectAnalyseDataModel.setList(record.getAnalyseItems());
		i.putExtra("input_value_model", selectAnalyseDataModel);
        // adapter.patient must be set, or getPatientId throws NullPointerException.
        i.putExtra("patientId", adapter.patient.getPatientId());
		// The reply comes back to the adapter's activity in onActivityResult with request code
		// 101.
		adapter.activity.startActivityForResult(i, 101);
	}

    final private PatientArchiveRecordListAdapter adapter;
	final private ArchiveRecord record;
}
