/*
 * Handles the cancel button of the not-show-again dialog: it turns the check icon back to
 * unselected and closes the dialog, and the description stays in the list.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.R;

/**
 * 取消不再显示：去掉勾选，说明照常显示
 */
class NotShowCancelListener implements View.OnClickListener {
	final AddPlanTemplateActivity activity;

	NotShowCancelListener(AddPlanTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.notShowIcon.setImageResource(R.drawable.selecter_unselected_icon);
		activity.notShowDialog.dismiss();
	}
}
