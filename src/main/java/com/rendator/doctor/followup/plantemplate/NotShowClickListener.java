/*
 * Shows the not-show-again icon as selected before asking for confirmation, so the check is
 * visible while the dialog is open. Cancelling turns it back.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.R;

/**
 * 点“不再显示”：勾上并询问是否确定
 */
class NotShowClickListener implements View.OnClickListener {
	final AddPlanTemplateActivity activity;

	NotShowClickListener(AddPlanTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.notShowIcon.setImageResource(R.drawable.selecter_selected_icon);
		activity.showNotShowConfirm();
	}
}
