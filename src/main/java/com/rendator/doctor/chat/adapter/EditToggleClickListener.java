/*
 * Flips the member grid's edit mode on each tap of the delete cell, then has the detail activity
 * redraw the grid, because setEditMode itself does not refresh.
 */
package com.rendator.doctor.chat.adapter;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;

    EditToggleClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        //切换到编辑模式
        if (adapter.editMode == false) {
            adapter.setEditMode(true);
        }
        //切换到正常模式
        else {
            adapter.setEditMode(false);
        }

        adapter.activity.refreshMemberGrid();
    }
}
