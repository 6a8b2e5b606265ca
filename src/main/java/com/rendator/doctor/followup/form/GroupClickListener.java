/*
 * Treats a click on a group header of GroupedCheckAdapter as select-all: every child takes the
 * opposite of the group's checked flag, and then the flag flips.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemGroupModel;

class GroupClickListener implements View.OnClickListener {
    private final CopySingleSelectItemGroupModel groupModel;
    final GroupedCheckAdapter adapter;
    private final int position;

    GroupClickListener(GroupedCheckAdapter adapter, CopySingleSelectItemGroupModel groupModel, int position) {
        this.adapter = adapter;
        this.groupModel = groupModel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: an unchecked group with three children becomes checked with all three selected,
        // and a second click clears the group flag and all three children.
        boolean isSelected = groupModel.isChecked();
        for (CopySingleSelectItemChildModel child : this.groupModel.getChilds()) {
            child.setSelected(!isSelected);
        }
        groupModel.setChecked(isSelected ? false : true);
        // As with child clicks, a different group that was active before is cleared completely.
        // This group then becomes the active one and the list rebinds.
        if (adapter.selectedGroupIndex != -1 && adapter.selectedGroupIndex != this.position) {
            for (CopySingleSelectItemChildModel child : adapter.getGroupModel(adapter.selectedGroupIndex).getChilds()) {
                child.setSelected(false);
            }
            adapter.getGroupModel(adapter.selectedGroupIndex).setChecked(false);
        }
        adapter.selectedGroupIndex = position;
        adapter.notifyDataSetChanged();
    }
}
