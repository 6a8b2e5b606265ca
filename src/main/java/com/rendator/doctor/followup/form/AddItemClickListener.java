/*
 * Handles a tap on the add-item control of the form editor: it hides the keyboard and opens the
 * item editor with a new item whose disable flag is 0, then waits for the result under request
 * code 770.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

/**
 * 添加表单项的点击事件
 */
class AddItemClickListener implements View.OnClickListener{
    
    final AddFormActivity activity;
    
    AddItemClickListener(AddFormActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        Intent intent = new Intent(activity, AddFormItemActivity.class);
        ArchiveRecordItem model = new ArchiveRecordItem();
        model.setDisable(0);
        // The item index is one-based and comes after the rows the adapter already counts, so with
        // 3 rows the new item gets index 4.
        model.setItemIndex(activity.itemAdapter.getCount()+1);
        intent.putExtra("data", model);
        activity.startActivityForResult(intent, 770);
    }
}
