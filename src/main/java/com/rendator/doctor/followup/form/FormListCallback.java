/*
 * Handles the reply to the step-one template list request. On success it hides the loading
 * progress, passes the list to showTemplates, and chooses the empty-state text from
 * hasTodoMessages. It then shows the list or the empty view depending on whether the activity's
 * templates are empty. On failure it only hides the progress.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.model.FollowUpFormCanExportListResponse;

import java.util.List;

class FormListCallback extends ResponseCallback{
final ExportFormStep1Activity activity;
	
	FormListCallback(ExportFormStep1Activity activity){
		this.activity=activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.mfileLoadingProgress.dismiss();
		// The unchecked cast assumes the response data is a list of
		// FollowUpFormCanExportListResponse.
		activity.showTemplates((List<FollowUpFormCanExportListResponse>)data);
		if (activity.hasTodoMessages)
			activity.emptyView.setText(activity.getString(R.string.followup_form_export_empty_prompt_content_no_commit));
		else
			activity.emptyView.setText(activity.getString(R.string.followup_form_export_empty_prompt_content_no_plan));
		if (activity.templates.size()>0){
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		else{
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	
	}

	@Override
	public void onFailure(String msg) {
		activity.mfileLoadingProgress.dismiss();
	}
}
