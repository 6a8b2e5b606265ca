/*
 * Deletes the row at the position fixed when this listener was built; FollowUpRecordAdapter builds
 * a new one on every getView so the position stays current.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class ItemDeleteClickListener implements View.OnClickListener {
	final FollowUpRecordAdapter adapter;
	private int position;
    
	public ItemDeleteClickListener(FollowUpRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.deleteItem(position);
	}
}
