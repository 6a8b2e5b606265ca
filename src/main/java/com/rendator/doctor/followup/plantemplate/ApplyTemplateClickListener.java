package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

/**
 * Applies one archive template to every plan item, then closes the picker dialog if it is still
 * shown.
 */
class ApplyTemplateClickListener implements View.OnClickListener {
	private final ArchiveTemplate template;
	final EditSolutionPlanTemplateActivity activity;

	ApplyTemplateClickListener(EditSolutionPlanTemplateActivity activity, ArchiveTemplate template) {
		this.activity = activity;
		this.template = template;
	}
	
	@Override
	public void onClick(View v) {
		activity.itemAdapter.applyArchiveTemplate(template);
		// Titles are regenerated after the template changes and before the list redraws.
		activity.itemAdapter.generateAllTodoTitles();
		activity.itemAdapter.notifyDataSetChanged();
		if (activity.batchSetDialog != null)
			activity.batchSetDialog.dismiss();
	}
}
