/*
 * Posted 200 ms after the batch title dialog opens. It asks the input method service to show the
 * soft keyboard for the field, focuses the field and puts the cursor at the end. Because the field
 * starts empty, that is position 0.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowBatchKeyboardRunnable implements Runnable{
	private final EditText editText;
	final PlanTemplateItemAdapter adapter;

	ShowBatchKeyboardRunnable(PlanTemplateItemAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) adapter.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
		editText.requestFocus();
		editText.setCursorVisible(true);
		editText.setSelection(editText.getText().toString().length());
	}

}
