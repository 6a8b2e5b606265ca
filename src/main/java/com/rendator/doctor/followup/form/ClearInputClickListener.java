/*
 * Empties the activity's content field when tapped by clearing its editable text in place, so the
 * same field stays in use.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	final Laji_SingleSelectValueListInputActivity activity;
	ClearInputClickListener(Laji_SingleSelectValueListInputActivity a){
		activity = a;
	}
    @Override
    public void onClick(View v) {
        String value = activity.contentEdit.getText().toString().trim();
        activity.contentEdit.getText().clear();
    }
}
