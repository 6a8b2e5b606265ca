package com.rendator.doctor.schedule;

import android.text.TextUtils;
import android.view.View;

/**
 * Takes the typed title as the new to-do's title; an empty one keeps the dialog open.
 */
class TitleConfirmClickListener implements View.OnClickListener {
	final AddPatientCustomTodoActivity activity;

	TitleConfirmClickListener(AddPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			return;
		}
		activity.todoTitle = title;
		activity.titleText.setText(title);
		activity.needVisitFlag = 0;
		activity.archiveLayout.setVisibility(View.GONE);
		activity.patientDivider.setVisibility(View.GONE);
		activity.titleDialog.dismiss();
	}
}
