/*
 * Focuses the given EditText, shows the soft keyboard for it and moves the cursor to the end of
 * its text; PersonalInfoActivity posts it after showing the name dialog.
 */
package com.rendator.doctor.account.accountinfo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {

	final PersonalInfoActivity activity;
	
	private final EditText editText;
	
	ShowKeyboardTask(PersonalInfoActivity activity, EditText editText){
		this.activity = activity;
		this.editText = editText;
	}	
	
	   @Override
       public void run() {
           InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
           // Focus comes first, since showSoftInput acts on the focused view.
           editText.requestFocus();
           imm.showSoftInput(editText, 0);
           editText.setCursorVisible(true);
           editText.setSelection(editText.getText().toString().length());
       }
}
