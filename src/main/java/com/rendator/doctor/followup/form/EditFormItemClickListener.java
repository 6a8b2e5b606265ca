/*
 * Opens AddFormItemActivity to edit a clicked template item, passing it as "data" with
 * "isEditQuestion" true under request code 771.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

class EditFormItemClickListener implements AdapterView.OnItemClickListener {
    final EditFormActivity activity;

    EditFormItemClickListener(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplateItem obj = (ArchiveTemplateItem) parent.getAdapter().getItem(position);
        // pendingPosition stores one less than the clicked position, while the item itself is
        // fetched from the adapter with the unshifted position.
        activity.pendingPosition = position - 1;
        Intent intent = new Intent(activity, AddFormItemActivity.class);
        intent.putExtra("data", obj);
        intent.putExtra("isEditQuestion", true);
        activity.startActivityForResult(intent, 771);
    }
}
