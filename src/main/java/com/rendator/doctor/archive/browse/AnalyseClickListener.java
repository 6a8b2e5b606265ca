/*
 * Opens the analysis picker screen for one archive record when its analyse button is tapped. The
 * click builds an InputItem with the analysis title and the record's analyse items, adds the
 * patient id, and starts the picker for a result. The result returns to adapter.context's
 * onActivityResult under request code 101.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.SelectAnalyseItemDialogAct;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.model.InputItem;

/**
 * Holds the adapter only for its context and patient, and the record whose analyse items are
 * offered.
 */
class AnalyseClickListener implements View.OnClickListener {
	final PatientInfoArchiveAdapter adapter;

	public AnalyseClickListener(PatientInfoArchiveAdapter adapter, ArchiveRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// The picker activity reads the extras under the keys "input_value_model" and "patientId",
		// so those keys must stay in step with what it expects.
		Intent intent = new Intent(adapter.context, SelectAnalyseItemDialogAct.class);
		InputItem inputValueModel = new InputItem();
		inputValueModel.setTitle(adapter.context.getString(R.string.analysis));
		inputValueModel.setList(record.getAnalyseItems());
		intent.putExtra("input_value_model", inputValueModel);
		intent.putExtra("patientId", adapter.patient.getPatientId());
		// Request code 101 is how the activity's result handler tells this result apart from
		// others, so changing it means changing the handler too.
		adapter.context.startActivityForResult(intent, 101);
	}

	private final ArchiveRecord record;
}
