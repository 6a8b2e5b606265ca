/*
 * Runs the collapse that follows a drop or a removal in the drag-sort list, with SlideAnimator
 * calling it once per frame. onStart copies the source, destination and float positions from the
 * list and sets its dragState to 1. It then either prepares a sideways slide velocity or tells the
 * list that the collapse has started. With slideRemove set, each onUpdate first slides the float
 * view sideways until it passes the list's width, and only then shrinks the rows at srcPos and
 * dstPos toward their collapsed height. onStop reports the finish to the list.
 */
package com.rendator.widgets.draglistview;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * Collapses child of DSLV.
 */
class CollapseAnimator extends SlideAnimator {

    private int floatPos;

    /**
     * Kept as a float so that small per-frame slide steps add up without int rounding, then
     * written back to floatLoc.x.
     */
    private float dragLeftX;

    /**
     * A value of -1 means the height has not been measured yet; it is measured on the first frame
     * in which the row is visible, and onStart resets it for each run.
     */
    private int srcCollapsedHeight = -1;
    private int dstCollapsedHeight = -1;

    private float srcHeightSpace;
    private float dstHeightSpace;

    final DragSortListView listView;

    public CollapseAnimator(DragSortListView listView, float averageAnimationRatio, int animationDuration) {
        super(listView, averageAnimationRatio, animationDuration);
        this.listView = listView;
    }

    @Override
    public void onStart() {
        srcCollapsedHeight = -1;
        dstCollapsedHeight = -1;

        srcPos = listView.collapseSrcPos;
        dstPos = listView.collapseDstPos;
        floatPos = listView.floatPos;

        listView.dragState = 1;
        dragLeftX = listView.floatLoc.x;

        // set initial slide velocity
        if (listView.slideRemove) {
            float width = listView.getWidth();
            // Example: a list 500 px wide gives leftToEdge 1000. A zero velocity with dragLeftX
            // -10 becomes -1000 px/s, and a flung 300 px/s is raised to the 2000 px/s minimum.
            float leftToEdge = width * 2f;

            if (listView.slideVelocityX == 0f) {
                // decide direction from the current position
                listView.slideVelocityX = (dragLeftX < 0 ? -1 : 1) * leftToEdge;
            } else {
                // enforce a minimum speed
                float minVelocity = leftToEdge * 2f;
                if (listView.slideVelocityX < 0 && listView.slideVelocityX > -minVelocity) {
                    listView.slideVelocityX = -minVelocity;
                } else if (listView.slideVelocityX > 0 && listView.slideVelocityX < minVelocity) {
                    listView.slideVelocityX = minVelocity;
                }
            }
        } else {
            // Only the non-sliding path notifies the list here.
            listView.onCollapseAnimationStarted();
        }
    }

    private int srcPos;
    private int dstPos;

    @Override
    public void onUpdate(float ratio, float interpolatedRatio) {
        float currentRatio = 1.0f - interpolatedRatio;

        int firstPos = listView.getFirstVisiblePosition();
        // Null when srcPos is scrolled out of view; that row's height is then left alone.
        View firstView = listView.getChildAt(srcPos - firstPos);

        if (listView.slideRemove) {
            // slide the float view sideways
            float t = (SystemClock.uptimeMillis() - startTime) / 1000.0f;
            // No time has passed since startTime, so this frame would move nothing.
            if (t == 0f) {
                return;
            }
            float accel = listView.slideVelocityX;
            float dx = accel * t;
            int width = listView.getWidth();
            // Speed grows by width px/s for each second while keeping its sign. For example, 1000
            // px/s over t = 0.016 s moves 16 px and becomes 1008 px/s on a 500 px list.
            listView.slideVelocityX += (listView.slideVelocityX > 0 ? t : -t) * width;
            dragLeftX += dx;
            listView.floatLoc.x = (int) dragLeftX;

            // keep sliding while it is still within the list's width
            if (dragLeftX < width && dragLeftX > -width) {
                // Resetting startTime makes t the interval between frames. It also keeps
                // SlideAnimator.run's elapsed ratio near zero, so the collapse timing only starts
                // once the float view has slid past ±width.
                startTime = SystemClock.uptimeMillis();
                listView.updateFloatView(true);
                return;
            }
        }

        if (firstView != null) {
            if (srcCollapsedHeight == -1) {
                srcCollapsedHeight = listView.getChildHeight(srcPos, firstView, false);
                srcHeightSpace = firstView.getHeight() - srcCollapsedHeight;
            }

            // get current srcPos view height
            int srcHeight = Math.max((int) (srcHeightSpace * currentRatio), 1);

            ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
            layoutParams.height = srcHeight + srcCollapsedHeight;
            firstView.setLayoutParams(layoutParams);
        }

        // When the drop lands on its source row, only that one row collapses.
        if (dstPos != srcPos) {
            // get the dstPos view
            View dstView = listView.getChildAt(dstPos - firstPos);
            if (dstView != null) {
                if (dstCollapsedHeight == -1) {
                    dstCollapsedHeight = listView.getChildHeight(dstPos, dstView, false);
                    dstHeightSpace = dstView.getHeight() - dstCollapsedHeight;
                }

                // get current dstPos view height
                int dstHeight = Math.max((int) (dstHeightSpace * currentRatio), 1);

                ViewGroup.LayoutParams layoutParams = dstView.getLayoutParams();
                layoutParams.height = dstHeight + dstCollapsedHeight;
                dstView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onStop() {
        // Reached only when the time ratio gets to 1; a cancelled run never calls it.
        listView.onCollapseAnimationFinished();
    }
}
