/*
 * Keeps the adapter's shared list of selected record IDs in step with a row checkbox. By the time
 * onClick runs, the checkbox has already toggled, so its new state decides whether the record's ID
 * is removed or added. Once 10 IDs are held, a further check is refused with a toast and the box
 * is unchecked again.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

class RecordCheckClickListener implements View.OnClickListener {
	RecordCheckClickListener(
        PatientArchiveRecordListAdapter adapter, 
        ArchiveRecordViewHolder holder, 
        final ArchiveRecord oneRecord) {
        this.adapter = adapter;
        this.holder = holder;
		record = oneRecord;
	}

	@Override
	public void onClick(View view) {
		if (!holder.checkBox.isChecked()) {
			// IDs are compared by their long values; only the first match is removed, and an ID
			// that isn't found leaves the list unchanged.
			for (int i=0; i<adapter.selectedRecordIds.size(); i++) {
				Long id = adapter.selectedRecordIds.get(i);
				if (id.longValue() == record.getArchiveRecordId().longValue()) {
					adapter.selectedRecordIds.remove(i);
					return;
				}
			}
			
		} else {
			// The count is checked before adding, so each accepted check keeps the list at 10
			// entries or fewer.
			if (adapter.selectedRecordIds.size() >= 10) { // max 10
				// check failure
				Toast.makeText(
				    adapter.activity, 
				    adapter.activity.getString(R.string.share_record_max_count_prompt),
				    Toast.LENGTH_SHORT).show();
				holder.checkBox.setChecked(false);
			} else {
				adapter.selectedRecordIds.add(record.getArchiveRecordId());
			}
		}
	}

    final private PatientArchiveRecordListAdapter adapter;
    final private ArchiveRecordViewHolder holder;
	final private ArchiveRecord record;
}
