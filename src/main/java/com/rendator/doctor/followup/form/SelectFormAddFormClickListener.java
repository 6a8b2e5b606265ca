/*
 * Opens AddFormActivity for a result under request code 515, first closing the activity's dialog
 * if there is one; a null dialog is skipped.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SelectFormAddFormClickListener implements OnClickListener {
	final SelectFormForCopyItemActivity activity;
	
	SelectFormAddFormClickListener(SelectFormForCopyItemActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.dialog!=null)activity.dialog.dismiss();
		Intent intent=new Intent(activity, AddFormActivity.class);
		activity.startActivityForResult(intent, 515);
	}

}
