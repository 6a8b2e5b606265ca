/*
 * Starts AddFormItemActivity with a new ArchiveRecordItem under "data", with its disable flag set
 * to 0. The activity is started for a result with request code 770, so the reply returns to
 * EditFormActivity under that code.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

class EditFormAddItemClickListener implements View.OnClickListener {
    final EditFormActivity activity;

    EditFormAddItemClickListener(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddFormItemActivity.class);
        ArchiveRecordItem data = new ArchiveRecordItem();
        data.setDisable(0);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 770);
    }
}
