/*
 * Confirms hiding the description. It records the hidden flag through the activity, drops the
 * description footer from the item list, and then closes the dialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 确定不再显示：记下标记并移除说明
 */
class NotShowConfirmListener implements View.OnClickListener {
	final AddPlanTemplateActivity activity;

	NotShowConfirmListener(AddPlanTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.markDescriptionHidden();
		activity.itemListView.removeFooterView(activity.descriptionTipView);
		activity.notShowDialog.dismiss();
	}
}
