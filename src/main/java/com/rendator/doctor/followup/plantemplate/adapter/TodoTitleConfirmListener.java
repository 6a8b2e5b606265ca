package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;

class TodoTitleConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	private final EditText editText;
	private final int position;
	final PlanTemplateItemAdapter adapter;

	TodoTitleConfirmListener(PlanTemplateItemAdapter adapter, EditText editText, int position) {
		this.adapter = adapter;
		this.editText = editText;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimmed, so blank input stores an empty title. position is the 0-based index captured
		// when the dialog opened.
		String title = editText.getText().toString().trim();
		PlanSolutionTemplateItem item = adapter.items.get(position);
		item.setTodoTitle(title);
		adapter.notifyDataSetChanged();
	}
}
