/*
 * Confirm button of the batch-form dialog on the edit template screen. It applies the archive
 * template to all items, refreshes them, redraws and dismisses archiveBatchDialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

/**
 * 确认后把选中的表单设给所有时间点并重新生成待办标题
 */
class ArchiveBatchSetDialogListener implements View.OnClickListener {
	final EditPlanTemplateActivity activity;
	private final ArchiveTemplate template;

	ArchiveBatchSetDialogListener(EditPlanTemplateActivity activity, ArchiveTemplate template) {
		this.activity = activity;
		this.template = template;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.applyArchiveTemplate(template);
		activity.adapter.refreshItems();
		activity.adapter.notifyDataSetChanged();
		// There is no null check, so archiveBatchDialog must be set before this listener can fire.
		activity.archiveBatchDialog.dismiss();
	}
}
