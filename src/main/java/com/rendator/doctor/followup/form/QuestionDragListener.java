/*
 * Reacts to drag-and-drop in the question list. When an item is dropped, it moves that item in the
 * activity's item adapter. Removals and in-between moves are ignored.
 */
package com.rendator.doctor.followup.form;

import com.rendator.widgets.draglistview.DragSortListener;

/**
 * 项目排序事件
 */
class QuestionDragListener implements DragSortListener {
    private final AddFormActivity activity;

    QuestionDragListener(final AddFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove(int position) {
    }

    @Override
    public void drop(int start, int end) {
        // 排序后更新questionAdapter的items
        if (activity.itemAdapter.getItems().size() > 0 && start != end) {
            activity.itemAdapter.moveItem(start, end);
        }
    }

    @Override
    public void onItemMoved(int start, int end) {
    }
}
