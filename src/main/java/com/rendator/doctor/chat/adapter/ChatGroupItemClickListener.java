/*
 * Opens the group chat screen for the tapped row, passing chatType 2 and the group id read from
 * the adapter's list at the captured position. It then finishes the current screen, so the
 * adapter's context must be an Activity.
 */
package com.rendator.doctor.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendator.doctor.chat.ChatMsgActivity;

// 打开群聊的点击事件
class ChatGroupItemClickListener implements View.OnClickListener{
    final ChatGroupListAdapter owner;
    private final int position;

    ChatGroupItemClickListener(ChatGroupListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        // 打开群聊显示的界面
        owner.context.startActivity(new Intent(owner.context, ChatMsgActivity.class)
                .putExtra("chatType", 2)
                .putExtra("chatGroupId", owner.groups.get(position).getChatGroupId()));
        ((Activity)(owner.context)).finish();
    }
}
