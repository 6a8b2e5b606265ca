/*
 * Opens BrowseSharedRecordListActivity when a shared-record card (message type 102) is tapped,
 * passing the parsed ShareRecordModel as the "shareRecordModel" extra.
 */
package com.rendator.doctor.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.browse.BrowseSharedRecordListActivity;
import com.rendator.doctor.chat.model.ShareRecordModel;

class ShareRecordClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	private final ShareRecordModel shareModel;
	
	ShareRecordClickListener(ChatMessageAdapter adapter, ShareRecordModel share) {
		this.adapter = adapter;
		this.shareModel = share;
	}
	
	@Override
	public void onClick(View view) {
		Intent recordList = new Intent(adapter.context, BrowseSharedRecordListActivity.class);
		// The opened screen reads the model back from the Intent's extras, so it works on its own
		// copy rather than this instance.
		recordList.putExtra("shareRecordModel", shareModel);
		adapter.context.startActivity(recordList);
	}

}
