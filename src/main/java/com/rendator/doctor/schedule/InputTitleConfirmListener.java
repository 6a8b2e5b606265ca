package com.rendator.doctor.schedule;

import android.text.TextUtils;
import android.view.View;

/**
 * Takes the typed title as the to-do's title; an empty one keeps the dialog open.
 */
class InputTitleConfirmListener implements View.OnClickListener {
	final EditPatientCustomTodoActivity activity;

	InputTitleConfirmListener(EditPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			return;
		}
		activity.titleText.setText(title);
		activity.todo.setTodoTitle(title);
		activity.todo.setNeedVisitFlag(0);
		activity.archiveLayout.setVisibility(View.GONE);
		activity.inputTitleDialog.dismiss();
	}
}
