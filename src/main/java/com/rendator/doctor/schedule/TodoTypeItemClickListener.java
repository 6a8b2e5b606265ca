package com.rendator.doctor.schedule;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * A picked type becomes the to-do's title; "其他" asks for an own title instead. Visit types set
 * the visit flag, and follow-up-form types show the form row.
 */
class TodoTypeItemClickListener implements AdapterView.OnItemClickListener {
	final EditPatientCustomTodoActivity activity;
	private final List<String> titles;

	TodoTypeItemClickListener(EditPatientCustomTodoActivity activity, List<String> titles) {
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.titleDialog.dismiss();
		String type = titles.get(position);
		if (activity.isOtherType(type)) {
			activity.showInputTitleDialog();
			return;
		}
		activity.titleText.setText(type);
		activity.todo.setTodoTitle(type);
		activity.todo.setNeedVisitFlag(activity.isDiagnosisType(type) ? 1 : 0);
		activity.archiveLayout.setVisibility(activity.isFollowUpFormType(type) ? View.VISIBLE : View.GONE);
	}
}
