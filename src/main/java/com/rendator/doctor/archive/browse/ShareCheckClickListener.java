/*
 * Keeps the adapter's selectedIds in step with one row's checkbox and caps the selection at ten
 * records. The click listener runs after the checkbox has toggled, so isChecked reports the new
 * state.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

/**
 * 档案分享监听事件
 * 
 */
class ShareCheckClickListener implements View.OnClickListener {

	private final PersonalItemHolder holder;
	private final ArchiveRecord record;
	final PersonalArchiveAdapter adapter;

	ShareCheckClickListener(PersonalArchiveAdapter ad,
			PersonalItemHolder holder, ArchiveRecord record) {
		this.adapter = ad;
		this.holder = holder;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		if (!holder.checkBox.isChecked()) {
			for (int i = 0; i < adapter.selectedIds.size(); i++) {
				// Ids are compared by long value, and only the first match is removed.
				if (adapter.selectedIds.get(i).longValue() == record
						.getArchiveRecordId().longValue()) {
					adapter.selectedIds.remove(i);
					return;
				}
			}
		} else if (adapter.selectedIds.size() < 10) {
			adapter.selectedIds.add(record.getArchiveRecordId());
		} else {
			// With ten ids already chosen, checking an eleventh row shows a toast and undoes the
			// check, leaving the list at ten.
			Toast.makeText(adapter.activity,
					adapter.activity.getString(R.string.share_record_max_count_prompt),
					Toast.LENGTH_SHORT).show();
			holder.checkBox.setChecked(false);
		}

	}

}
