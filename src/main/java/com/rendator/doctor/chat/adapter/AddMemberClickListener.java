/*
 * Handles taps on the add-member cell of the group member grid. Outside edit mode it opens the
 * add-member screen for the adapter's group and expects a result under request code 101. In edit
 * mode it leaves edit mode and asks the detail activity to redraw the grid.
 */
package com.rendator.doctor.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendator.doctor.chat.AddNewGroupMemberActivity;

class AddMemberClickListener implements View.OnClickListener{
    final GroupMemberAdapter adapter;

    AddMemberClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        //若是不编辑模式，则可以添加成员
        if (adapter.editMode == false) {
            //跳转到添加群成员界面
            Intent intent = new Intent(adapter.context, AddNewGroupMemberActivity.class)
                    .putExtra("chatGroupId", adapter.chatGroupId);
            ((Activity)(adapter.context)).startActivityForResult(intent, 101);
        }
        //若是编辑模式，则点击会取消，并返回到初始界面
        else {
            adapter.setEditMode(false);
            adapter.activity.refreshMemberGrid();
        }
    }
}
