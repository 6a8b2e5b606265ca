package com.rendator.doctor.schedule;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * A picked type becomes the new to-do's title; "其他" asks for an own title instead. Visit types
 * set the visit flag, and follow-up-form types show the form row.
 */
class TodoTypeClickListener implements AdapterView.OnItemClickListener {
	final AddPatientCustomTodoActivity activity;
	private final List<String> titles;

	TodoTypeClickListener(AddPatientCustomTodoActivity activity, List<String> titles) {
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.listDialog.dismiss();
		String title = titles.get(position);
		if (activity.isOtherType(title)) {
			activity.showTitleDialog();
			return;
		}
		activity.todoTitle = title;
		activity.titleText.setText(title);
		activity.needVisitFlag = activity.isFirstOrReviewType(title) ? 1 : 0;
		int formRow = activity.isFollowUpFormType(title) ? View.VISIBLE : View.GONE;
		activity.archiveLayout.setVisibility(formRow);
		activity.patientDivider.setVisibility(formRow);
	}
}
