/*
 * Moves the float view back into its landing slot after a drop. onStart records the expanded and
 * float positions, sets dragState to 2 and stores the starting offset from the target. Each
 * onUpdate eases the float view toward a target that is recomputed from the current row layout,
 * and onStop notifies the list.
 */
package com.rendator.widgets.draglistview;

import android.view.View;

class DropAnimator extends SlideAnimator {

    @Override
    public void onUpdate(float ratio, float interpolatedRatio) {
        int top = getTargetTop();
        int left = listView.getPaddingLeft();
        float dropDY = listView.floatLoc.y - top;
        float dropDX = listView.floatLoc.x - left;

        float currentRatio = 1.0f - interpolatedRatio;
        // This only ever moves the float view closer. With deltaY 100 and interpolatedRatio 0.3
        // the allowed offset is 70, so a float view 80 px away jumps to 70, and one already 60 px
        // away is left where it is.
        if (currentRatio < Math.abs(dropDY / deltaY) || currentRatio < Math.abs(dropDX / deltaX)) {
            listView.floatLoc.y = top + (int) (deltaY * currentRatio);
            listView.floatLoc.x = listView.getPaddingLeft() + (int) (deltaX * currentRatio);
            listView.updateFloatView(true);
        }
    }

    private int srcPos;
    private int dstPos;
    private float deltaY;
    private float deltaX;

    final DragSortListView listView;

    public DropAnimator(DragSortListView listView, float averageAnimationRatio, int animationDuration) {
        super(listView, averageAnimationRatio, animationDuration);
        this.listView = listView;
    }

    private int getTargetTop() {
        int firstPos = listView.getFirstVisiblePosition();
        // Half the space taken by a collapsed row plus a divider, used to place the slot above or
        // below the source row.
        int divHeight = (listView.itemHeightCollapsed + listView.getDividerHeight()) / 2;
        View firstView = listView.getChildAt(srcPos - firstPos);

        int top = -1;
        if (firstView != null) {
            if (srcPos == dstPos) {
                top = firstView.getTop();
            } else if (srcPos < dstPos) {
                top = firstView.getTop() - divHeight;
            } else {
                top = firstView.getBottom() + divHeight - listView.floatViewHeight;
            }
        } else {
            // The source row is off screen. The flag stops the next frame, and this call returns
            // -1.
            cancel();
        }
        return top;
    }

    @Override
    public void onStart() {
        srcPos = listView.expandedPos;
        dstPos = listView.floatPos;
        listView.dragState = 2;

        deltaY = listView.floatLoc.y - getTargetTop();
        deltaX = listView.floatLoc.x - listView.getPaddingLeft();
    }

    @Override
    public void onStop() {
        listView.onDropAnimationFinished();
    }
}
