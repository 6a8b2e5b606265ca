/*
 * On a long press of a remark, saves its row position and remark ID on the adapter, then shows one
 * shared dialog whose delete action is SearchResultDeleteRemarkClickListener.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class RemarkLongClickListener implements View.OnLongClickListener {
	public RemarkLongClickListener(SearchResultAdapter adapter, final int position, final long remarkId) {
		this.adapter = adapter;
		this.position = position;
		this.remarkId = remarkId;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.deletePosition = position;
        adapter.pendingRecordId = remarkId;
		// The dialog is built on first use and shown again afterwards; its listener reads the
		// adapter's current pendingRecordId, so reuse still targets the latest remark.
		if (adapter.confirmDialog == null) { 
			adapter.confirmDialog = DialogUtils.showClickableMessageDialog(
				adapter.activity, 
				adapter.activity.getString(R.string.edit), 
				adapter.activity.getString(R.string.delete), 
                new SearchResultDeleteRemarkClickListener(adapter));
        } else {
        	adapter.confirmDialog.show();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
	}

	final SearchResultAdapter adapter;
	final private int position;
    final private long remarkId;
}
