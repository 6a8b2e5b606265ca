/*
 * Opens the group list screen from the group-picker row of the doctor selector and finishes the
 * current screen, so the adapter's context must be an Activity.
 */
package com.rendator.doctor.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendator.doctor.chat.ChatGroupListActivity;

// 跳转到群列表的点击事件
class GoToGroupListClickListener implements View.OnClickListener {
	final SelectDoctorAdapter owner;

	GoToGroupListClickListener(SelectDoctorAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// 打开一个群选择群
		owner.context.startActivity(new Intent(owner.context, ChatGroupListActivity.class));
		((Activity)(owner.context)).finish();
	}
}
