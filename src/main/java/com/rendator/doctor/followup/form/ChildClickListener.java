/*
 * Toggles one option row of GroupedCheckAdapter and keeps selections confined to one group, using
 * the adapter's selectedGroupIndex as the shared record of which group was clicked last.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;

class ChildClickListener implements View.OnClickListener {
    private final CopySingleSelectItemChildModel childModel;
    final GroupedCheckAdapter adapter;
    /**
     * This is the index of the group the child belongs to, not the child's own index.
     */
    private final int position;

    ChildClickListener(GroupedCheckAdapter adapter, CopySingleSelectItemChildModel childModel, int position) {
        this.adapter = adapter;
        this.childModel = childModel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = this.childModel.isSelected();
        this.childModel.setSelected(!isSelected);
        // A click in a different group first clears every child and the checked flag of the
        // previously active group. For example, with group 0 active, a click in group 2 empties
        // group 0 before group 2 becomes the active group.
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
