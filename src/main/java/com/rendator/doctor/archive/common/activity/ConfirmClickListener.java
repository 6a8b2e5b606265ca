/*
 * Handles the action-bar finish button: it returns the trimmed text of the input field as the OK
 * result under "value", whether or not it matches an option, and closes the activity.
 */
package com.rendator.doctor.archive.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ArchiveSingleSelectWithInputAct activity;

    ConfirmClickListener(ArchiveSingleSelectWithInputAct archiveSingleSelectWithInputAct) {
        super();
        this.activity = archiveSingleSelectWithInputAct;
    }

    @Override
    public void onClick(View v) {
        activity.filterText = activity.inputEditText.getText().toString().trim();
        Intent returnIntent = new Intent();
        // An empty field returns an empty string, not null.
        returnIntent.putExtra("value", activity.filterText);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
