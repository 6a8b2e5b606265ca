/*
 * Returns a clicked record item to the caller as the "value" extra with RESULT_OK and closes the
 * screen. If an entry in the activity's allData already carries the same name, it shows a toast
 * instead and the screen stays open.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

class CustomItemClickListener implements AdapterView.OnItemClickListener {
    final AddCustomItemToRecordActivity activity;

    CustomItemClickListener(AddCustomItemToRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveRecordItem obj = (ArchiveRecordItem) parent.getAdapter().getItem(position);
        //选择的项已存在，则不能添加
        if (activity.allData != null) {
            for (ArchiveRecordItem item : activity.allData) {
                // The clicked item's item name is compared with each existing entry's display
                // name. TextUtils.equals also counts two nulls as equal.
                if (TextUtils.equals(item.getDisplayName(), obj.getItemName())) {
                    Toast.makeText(activity,
                            activity.getString(R.string.archive_manage_record_add_custom_item_had_exists),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("value", obj);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
