/*
 * Deletes the template open in the edit screen in two steps, using two instances of this class. A
 * tap on the unconfirmed instance creates a confirmed one, shows a confirm dialog with it as the
 * OK listener and stores that dialog in it. The confirmed instance's tap closes the dialog and
 * sends the delete, with activity.editCallback handling the reply.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.model.DeleteOwnOrSharePlanTemplateRequestModel;

/**
 * 点“删除”先确认，确认后删除该模板，成功后由activity.editCallback关闭本页
 */
class DeleteItemClickListener implements View.OnClickListener {
	final EditPlanTemplateActivity activity;
	// 确认框里的“确定”按钮用confirmed为true的实例
	private final boolean confirmed;
	/**
	 * This is set only on confirmed instances, right after their dialog is shown.
	 */
	private AlertDialog dialog;

	DeleteItemClickListener(EditPlanTemplateActivity activity) {
		this(activity, false);
	}

	private DeleteItemClickListener(EditPlanTemplateActivity activity, boolean confirmed) {
		this.activity = activity;
		this.confirmed = confirmed;
	}

	@Override
	public void onClick(View v) {
		if (!confirmed) {
			DeleteItemClickListener confirmListener = new DeleteItemClickListener(activity, true);
			// The assignment finishes on the UI thread before any tap on OK can run, so dismiss
			// below sees a non-null dialog.
			confirmListener.dialog = DialogUtils.showConfirmDialog(activity,
					activity.getString(R.string.confirm_delete), confirmListener);
			return;
		}
		dialog.dismiss();
		DeleteOwnOrSharePlanTemplateRequestModel request = new DeleteOwnOrSharePlanTemplateRequestModel();
		request.setUuidToken(MFileApplication.getInstance().getUuidToken());
		request.setPlanTemplateId(activity.templateId);
		activity.planTemplateRequester.deleteOwnOrSharePlanTemplate(request, activity.editCallback);
	}
}
