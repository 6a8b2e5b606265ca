package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

class BatchTitleConfirmListener implements android.content.DialogInterface.OnClickListener{
	private final EditText editText;
	final PlanTemplateItemAdapter adapter;

	BatchTitleConfirmListener(PlanTemplateItemAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Blank input is applied as well, which gives every item an empty title.
		String title = editText.getText().toString().trim();
		adapter.applyTodoTitle(title);
		adapter.notifyDataSetChanged();
		adapter.dismissOptionsDialog();
	}
}
