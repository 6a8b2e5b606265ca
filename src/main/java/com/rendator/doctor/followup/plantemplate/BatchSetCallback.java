/*
 * Confirm button of the batch dialog on the add template screen. It sets the archive template on
 * the item adapter, updates every item from it, redraws and closes batchRuleDialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

/**
 * 确认后把选中的表单设给所有时间点并重新生成待办标题；之后再选表单不再询问
 */
class BatchSetCallback implements View.OnClickListener {
	final AddPlanTemplateActivity activity;
	private final ArchiveTemplate template;

	BatchSetCallback(AddPlanTemplateActivity activity, ArchiveTemplate template) {
		this.activity = activity;
		this.template = template;
	}

	@Override
	public void onClick(View v) {
		activity.itemAdapter.setArchiveTemplate(template);
		activity.itemAdapter.updateTemplateItems();
		activity.itemAdapter.notifyDataSetChanged();
		// batchRuleDialog must be set when this runs, since it is dismissed without a null check.
		activity.batchRuleDialog.dismiss();
	}
}
