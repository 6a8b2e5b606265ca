/*
 * Handles a tap on a template in the copy-selection list. It reads the tapped ArchiveTemplate from
 * the list's adapter and opens CopySingleSelectItemActivity with it under the "data" extra,
 * expecting a result back.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class CopyTemplateItemClickListener implements OnItemClickListener {
	final SelectFormForCopyItemActivity activity;
	
	CopyTemplateItemClickListener(SelectFormForCopyItemActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ArchiveTemplate template=(ArchiveTemplate)((Adapter)parent.getAdapter()).getItem(position);
		Intent intent=new Intent(activity, CopySingleSelectItemActivity.class);
		intent.putExtra("data", template);
		// Request code 514 identifies this launch when the result returns to
		// SelectFormForCopyItemActivity.
		activity.startActivityForResult(intent, 514);
	}
}
