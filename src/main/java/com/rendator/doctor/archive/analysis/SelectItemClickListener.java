/*
 * Flips the tapped item's checked flag and redraws the dialog's adapter so the checkbox follows;
 * the flags are read later when the selection is confirmed.
 */
package com.rendator.doctor.archive.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.archive.analysis.model.SelectAnalyseItem;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

	final SelectAnalyseItemDialogAct dialog;

	SelectItemClickListener(final SelectAnalyseItemDialogAct dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The cast requires the list's adapter to return SelectAnalyseItem rows.
		final SelectAnalyseItem data = (SelectAnalyseItem) parent
				.getAdapter().getItem(position);
		data.setChecked(!data.isChecked());
		dialog.itemAdapter.notifyDataSetChanged();
	}
}
