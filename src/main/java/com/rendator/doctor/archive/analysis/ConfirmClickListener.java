/*
 * Returns the dialog's checked item names and patient id to the calling activity as an OK result,
 * then closes the dialog.
 */
package com.rendator.doctor.archive.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final SelectAnalyseItemDialogAct dialog;

	ConfirmClickListener(final SelectAnalyseItemDialogAct dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {

		final Intent data = new Intent();
		data.putExtra("archive_analyse_item_names",
				dialog.itemAdapter.getCheckedNames());
		data.putExtra("patientId", dialog.patientId);
		dialog.setResult(Activity.RESULT_OK, data);
		dialog.finish();
	}
}
