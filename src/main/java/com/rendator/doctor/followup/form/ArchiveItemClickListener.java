/*
 * Handles a tap on a search result in the custom-item picker. If the activity's allItems already
 * holds an entry whose display name equals the tapped item's name, it shows a short toast and
 * stays open. Otherwise it returns the tapped item to the caller as the "value" extra with
 * RESULT_OK and finishes.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

class ArchiveItemClickListener implements AdapterView.OnItemClickListener {

    final Laji_ArchiveRecordAddCustomItemActivity activity;

    ArchiveItemClickListener(Laji_ArchiveRecordAddCustomItemActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplateItem item = (ArchiveTemplateItem) parent.getAdapter().getItem(position);
        // A null allItems skips the duplicate check entirely.
        if (activity.allItems != null)
            for (ArchiveTemplateItem ati : activity.allItems)
                if (TextUtils.equals(ati.getDisplayName(), item.getItemName())) {
                    Toast.makeText(activity, "档案中已存在该项", Toast.LENGTH_SHORT).show();
                    return;
                }
        Intent i = new Intent();
        i.putExtra("value", item);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
