/*
 * Handles a tap on a form-item row: it opens the item editor on that item in edit mode, and first
 * records which item is being edited.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

/**
 * 编辑表单项事件
 */
class EditItemClickListener implements AdapterView.OnItemClickListener{
    
    final AddFormActivity activity;
    
    EditItemClickListener(AddFormActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
        // editIndex is position minus one, so the first list row is not counted as an item;
        // position 1 gives editIndex 0. getItem below still takes the raw position from the
        // parent's own adapter.
        activity.editIndex = position - 1;
        ArchiveRecordItem model = (ArchiveRecordItem) ((Adapter)parent.getAdapter()).getItem(position);
        Intent intent = new Intent(activity, AddFormItemActivity.class);
        intent.putExtra("data", model);
        // isEditQuestion marks the launch as an edit of an existing item. Request code 771 keeps
        // this result apart from the add result, which uses 770.
        intent.putExtra("isEditQuestion", true);
        activity.startActivityForResult(intent, 771);
    }
}
