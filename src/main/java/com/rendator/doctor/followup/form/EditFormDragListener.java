/*
 * Forwards drag-sort events to EditFormActivity's item adapter. A removal deletes the item at the
 * given index. A drop moves an item only when the list is non-empty and the two positions differ,
 * so dropping an item in place changes nothing.
 */
package com.rendator.doctor.followup.form;

import com.rendator.widgets.draglistview.DragSortListener;

class EditFormDragListener implements DragSortListener {
    final EditFormActivity activity;

    EditFormDragListener(EditFormActivity editFormActivity) {
        activity = editFormActivity;
    }

    @Override
    public void remove(int which) {
        activity.itemAdapter.deleteItem(which);
    }

    @Override
    public void drop(int from, int to) {
        if (activity.itemAdapter.getItems().size() > 0) {
            if (from != to) {
                activity.itemAdapter.moveItem(from, to);
            }
        }
    }

    @Override
    public void onItemMoved(int oldPos, int newPos) {
        // nothing to do while an item is being dragged
    }
}
