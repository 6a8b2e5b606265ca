/*
 * Toggles one group's checked state in the edit-groups list and swaps its icon. It keeps the
 * activity's selectedGroups in step without adding duplicates, then rewrites the name input with
 * the joined names of the selected groups.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;
import android.widget.ImageView;

import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

class GroupCheckClickListener implements View.OnClickListener {
	private final ImageView icon;
	private final GroupModel model;
	final GroupListAdapter adapter;

	GroupCheckClickListener(GroupListAdapter adapter, GroupModel model, ImageView check) {
		this.adapter = adapter;
		this.model = model;
		this.icon = check;
	}

	@Override
	public void onClick(View v) {
		// isChecked flips between 0 and 1: (0+1)%2 = 1 and (1+1)%2 = 0.
		model.setIsChecked((model.getIsChecked() + 1) % 2);
		if (model.getIsChecked() == 1) {
			icon.setImageResource(adapter.drawables[1]);
		} else {
			icon.setImageResource(adapter.drawables[0]);
		}
		// 根据勾选状态更新已选分组列表
		if (model.getIsChecked() == 1 && !adapter.activity.selectedGroups.contains(model)) {
			// 已勾选且已选列表不含该分组，将其加入已选列表
			adapter.activity.selectedGroups.add(model);

		} else if (model.getIsChecked() == 0 && adapter.activity.selectedGroups.contains(model)) {
			// 未勾选且该分组存在于已选列表，将其从已选列表中移除
			adapter.activity.selectedGroups.remove(model);
		}
		// 显示已选分组名称
		adapter.activity.groupNameInput.setText(GroupNameFormatter.joinGroupNames(adapter.activity.selectedGroups));
		// Puts the cursor at the end of the new text; the names are joined a second time only to
		// get that length.
		adapter.activity.groupNameInput.setSelection(GroupNameFormatter.joinGroupNames(adapter.activity.selectedGroups).length());


	}
}
